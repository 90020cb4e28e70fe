// Stand-in for the ads SDK's loader callback (not served here): the calls unnamed.BodyRequest and CachedRequestTask make.
package unnamed;

public interface ResultCallback {
    CompletableTask load(CacheRequest request);
    void onResult(Object result);
}
