// Stand-in for the ads SDK's prefetched result (not served here): the one unnamed.CachedRequestTask builds.
package unnamed;

public final class CachedResultWrapper {
    public final PictureResult result;
    public CachedResultWrapper(PictureResult result, CacheRequest request) { this.result = result; }
}
