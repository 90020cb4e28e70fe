// Stands in for FreeDrawView's PathRedoUndoCountChangeListener (com.rm.freedrawview), under the name and package
// the app's files import it by.
package unnamed;

public interface OnPathDrawnListener {
    void onUndoCountChanged(int undoCount);

    void onRedoCountChanged(int redoCount);
}
