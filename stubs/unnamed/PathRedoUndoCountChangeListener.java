// Stands in for FreeDrawView's PathRedoUndoCountChangeListener (com.rm.freedrawview), under the package the app's
// files import it from.
package unnamed;

public interface PathRedoUndoCountChangeListener {
    void onUndoCountChanged(int undoCount);

    void onRedoCountChanged(int redoCount);
}
