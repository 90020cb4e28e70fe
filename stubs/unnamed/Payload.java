// Stand-in for ExoPlayer's Player.PositionInfo (not served here): a type unnamed.DeferredCall passes on.
package unnamed;

public interface Payload {}
