// Stand-in for the ads SDK's prefetched result (not served here): a type unnamed.CachedRequestTask passes on.
package unnamed;

public interface PictureResult {}
