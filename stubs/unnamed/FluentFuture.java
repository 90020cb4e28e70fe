// Stand-in for Guava's FluentFuture (not served here): what unnamed.ForwardingFuture extends and AttestationTokenTask calls.
package unnamed;

public abstract class FluentFuture implements CompletableTask {
    public static FluentFuture from(CompletableTask future) {
        return future instanceof FluentFuture ? (FluentFuture) future : new ForwardingFuture(future);
    }
}
