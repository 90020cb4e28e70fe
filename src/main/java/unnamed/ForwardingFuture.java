/*
 * Adapts a CompletableTask to the FluentFuture type by passing every Future call, listener
 * registration and toString straight to the wrapped task. Cancellation, results and completion
 * state therefore all live in the delegate, and the wrapper keeps no state beyond that one
 * reference.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture extends FluentFuture {
  public final CompletableTask delegate;

  public ForwardingFuture(CompletableTask delegate) {
    // null check
    delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    // Registration goes to the delegate, and this wrapper never invokes the listener itself.
    delegate.addListener(listener, executor);
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
