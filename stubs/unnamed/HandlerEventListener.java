// Stand-in for ExoPlayer's BandwidthMeter.EventListener (not served here): a type unnamed.HandlerListenerRegistry takes.
package unnamed;

public interface HandlerEventListener {}
