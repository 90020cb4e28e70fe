// Stand-in for the ads SDK's handler provider (not served here): the call unnamed.ReloadRequestListener makes.
package unnamed;

public interface HandlerSupplier {
    Object get();
}
