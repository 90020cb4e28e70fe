// Stands in for FreeDrawView's PathDrawnListener (com.rm.freedrawview), under the package the app's files import it from.
package unnamed;

public interface PathDrawnListener {
    void onNewPathDrawn();

    void onPathStart();
}
