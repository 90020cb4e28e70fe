// Stand-in for Guava's Futures (not served here): the calls unnamed.AttestationTokenTask makes; no future combinators here.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Futures {
    private static RuntimeException unsupported() {
        return new UnsupportedOperationException("Guava future combinators are not available");
    }
    /**
     * Each method here throws UnsupportedOperationException, but Guava's Futures returns a derived
     * ListenableFuture instead.
     */
    public static CompletableTask submit(Callable callable, Executor executor) { throw unsupported(); }
    public static CompletableTask transformAsync(CompletableTask input, Object function, Executor executor) {
        throw unsupported();
    }
    public static CompletableTask withTimeout(CompletableTask input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        throw unsupported();
    }
    public static CompletableTask catching(CompletableTask input, Class exceptionType, Object fallback, Executor executor) {
        throw unsupported();
    }
}
