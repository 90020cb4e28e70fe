package unnamed;

/** Loads a card list (or sends a view report, which answers with the card). */
public class ListLoadTask extends ApiTask<CardItem> {
    public LoadCallback callback;

    public ListLoadTask(LoadCallback callback, ApiRequest request) {
        super(request, CardItem.class);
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
