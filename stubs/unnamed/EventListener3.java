// Stand-in for the ads SDK's listener relay (not served here): the method unnamed.ForwardingListenerSet implements.
package unnamed;

public interface EventListener3 {
    void onEvent(EventListener listener);
}
