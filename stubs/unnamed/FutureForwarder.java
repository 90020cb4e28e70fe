// Stand-in for Guava's ForwardingFuture (not served here): what unnamed.FutureHolder extends.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Unlike Guava's ForwardingFuture, whose toString returns the delegate's, this stub keeps Object's
 * toString.
 */
public abstract class FutureForwarder implements Future {
    public abstract Object getValue();
    public abstract Future getFuture();
    public abstract CompletableTask getDelegate();
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return getFuture().cancel(mayInterruptIfRunning); }
    @Override public boolean isCancelled() { return getFuture().isCancelled(); }
    @Override public boolean isDone() { return getFuture().isDone(); }
    @Override public Object get() throws InterruptedException, ExecutionException { return getFuture().get(); }
    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return getFuture().get(timeout, unit);
    }
}
