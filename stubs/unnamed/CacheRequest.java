// Stand-in for the ads SDK's prefetch request (not served here): the calls unnamed.CachedRequestTask makes.
package unnamed;

import java.util.concurrent.Executor;

public interface CacheRequest {
    Object getKey();
    Executor getExecutor();
}
