// Stand-in for Firebase's EventHandler (not served here): a type unnamed.EventBus takes.
package unnamed;

public interface Subscriber<T> {}
