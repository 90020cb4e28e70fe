// Stand-in for the ads SDK's prefetch cache (not served here): the call unnamed.CachedRequestTask makes.
package unnamed;

public interface ResultCache {
    void put(Object key, PictureResult result);
}
