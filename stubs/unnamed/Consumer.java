// Stand-in for ExoPlayer's ListenerSet.Event (not served here): the method unnamed.DeferredCall and ItemConsumer implement.
package unnamed;

public interface Consumer {
    void accept(Object listener);
}
