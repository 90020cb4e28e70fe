package unnamed;

/** The name the view reports and some frame lists use for FrameListTask. */
public class FrameViewTask extends FrameListTask {
    public FrameViewTask(FrameLoadListener callback, ApiRequest request) {
        super(callback, request);
    }
}
