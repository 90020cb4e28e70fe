// Stand-in for Guava's Futures (not served here): the calls unnamed.CachedRequestTask makes; no future combinators here.
package unnamed;

import java.util.concurrent.Executor;

/**
 * Each public call throws UnsupportedOperationException here, unlike Guava's Futures, which return
 * or chain futures.
 */
public final class TaskUtils {
    private static RuntimeException unsupported() {
        return new UnsupportedOperationException("Guava future combinators are not available");
    }
    public static CompletableTask transform(CompletableTask input, SuccessHandler function, Executor executor) {
        throw unsupported();
    }
    public static CompletableTask catching(CompletableTask input, Class exceptionType, SuccessHandler fallback, Executor executor) {
        throw unsupported();
    }
    public static CompletableTask immediate(Object value) { throw unsupported(); }
    public static void addCallback(CompletableTask input, ResultCallback3 callback, Executor executor) {
        throw unsupported();
    }
}
