package unnamed;

/** The name the view reports and some card lists use for ListLoadTask. */
public class LikeTask extends ListLoadTask {
    public LikeTask(LoadCallback callback, ApiRequest request) {
        super(callback, request);
    }
}
