package unnamed;

/** The name Images_Square_PhotoFrame uses for FrameListTask. */
public class FrameLoadTask extends FrameListTask {
    public FrameLoadTask(FrameLoadListener callback, ApiRequest request) {
        super(callback, request);
    }
}
