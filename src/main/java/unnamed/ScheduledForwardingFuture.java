/*
 * Combines a CompletableTask and a separate ScheduledFuture into a single ScheduledFuture object.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * getDelegate() supplies the result, while delay and ordering come from scheduledFuture.
 */
public final class ScheduledForwardingFuture extends FutureHolder implements ScheduledFuture {
  public final ScheduledFuture scheduledFuture;

  public ScheduledForwardingFuture(CompletableTask future, ScheduledFuture scheduledFuture) {
    super(future);
    this.scheduledFuture = scheduledFuture;
  }

  @Override
  public final long getDelay(TimeUnit unit) {
    return scheduledFuture.getDelay(unit);
  }

  @Override
  public final int compareTo(Object o) {
    return scheduledFuture.compareTo((Delayed) o);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // If the delegate refuses, for example because it has already completed, the scheduled future
    // is left alone and false is returned.
    boolean cancelled = getDelegate().cancel(mayInterruptIfRunning);
    if (cancelled) {
      this.scheduledFuture.cancel(mayInterruptIfRunning);
    }
    return cancelled;
  }
}
