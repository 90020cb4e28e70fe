// Stand-in for the ads SDK's request (not served here): a type unnamed.RequestEventDispatcher passes on.
package unnamed;

public interface RequestEvent {}
