// Stand-in for ExoPlayer's ListenerSet.Event (not served here), as unnamed.IntValueConsumer names it.
package unnamed;

public interface EventConsumer extends Consumer {}
