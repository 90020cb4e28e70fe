/*
 * Typed event subscription: a subscriber registers for a class with the executor its callbacks run
 * on, and is removed by the same class and callback.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventBus {
    public abstract <T> void subscribe(Class<T> type, Executor executor, Subscriber<? super T> callback);

    public abstract <T> void unsubscribe(Class<T> type, Subscriber<? super T> callback);
}
