// Stand-in for Guava's ListenableFuture (not served here): what the unnamed futures call.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CompletableTask extends Future {
    void addListener(Runnable listener, Executor executor);
}
