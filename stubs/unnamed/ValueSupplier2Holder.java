// Stand-in for the ads SDK's singleton holder (not served here): the instance unnamed.ValueSupplier2 returns.
package unnamed;

public final class ValueSupplier2Holder {
    private static final ValueSupplier2 INSTANCE = new ValueSupplier2();
    public static ValueSupplier2 instance() { return INSTANCE; }
}
