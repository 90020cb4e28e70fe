package unnamed;

/** Loads a frame list (or sends a view/download report, which answers with the frame). */
public class FrameListTask extends ApiTask<FrameItem> {
    public FrameLoadListener callback;

    public FrameListTask(FrameLoadListener callback, ApiRequest request) {
        super(request, FrameItem.class);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onResult() {
        callback.onResult(status, code, message, list, totalPages);
    }
}
