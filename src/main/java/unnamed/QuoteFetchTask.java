/*
 * Relays an ApiTask of Quote items to a QuoteListener, passing on its start and the base task's
 * status, code, message, list and page count.
 */
package unnamed;

/** Loads a page of text quotes. */
public class QuoteFetchTask extends ApiTask<Quote> {
    public QuoteListener callback;

    public QuoteFetchTask(QuoteListener callback, ApiRequest request) {
        super(request, Quote.class);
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
