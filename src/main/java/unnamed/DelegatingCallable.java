/*
 * Each call() wraps the source's value, read at that moment, in a new SourceResult.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final CallableSource source;

    public DelegatingCallable(CallableSource source) {
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new SourceResult(source.value);
    }
}
