/*
 * Wraps one CompletableTask and returns that same object from getValue, getFuture and getDelegate,
 * so every forwarded call reaches it.
 */
package unnamed;

import java.util.concurrent.Future;

public class FutureHolder extends FutureForwarder {

    public final CompletableTask future;

    public FutureHolder(CompletableTask completableTask) {
        this.future = completableTask;
    }

    @Override
    public final Object getValue() {
        return this.future;
    }

    @Override
    public final Future getFuture() {
        return this.future;
    }

    @Override
    public final CompletableTask getDelegate() {
        return this.future;
    }
}
