// Stand-in for ExoPlayer's analytics event time (not served here): a type unnamed.DeferredCall and ItemConsumer pass on.
package unnamed;

public interface Source {}
