// Stand-in for the ads SDK's singleton holder (not served here): the instance unnamed.LoadTraceSupplier returns.
package unnamed;

public final class LoadTraceSupplierHolder {
    private static final LoadTraceSupplier INSTANCE = new LoadTraceSupplier();
    public static LoadTraceSupplier instance() { return INSTANCE; }
}
