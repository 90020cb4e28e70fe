// Stand-in for the ads SDK's JS bridge (not served here): the call unnamed.ReloadRequestListener makes.
package unnamed;

public interface JsBridge {
    void putHandler(String path, MessageHandler handler);
}
