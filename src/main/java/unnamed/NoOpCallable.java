/*
 * Shared stateless Callable whose call always returns null and does nothing else.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NoOpCallable implements Callable {
  public static final NoOpCallable INSTANCE = new NoOpCallable();

  @Override
  public final Object call() {
    return null;
  }
}
