// Stand-in for ExoPlayer's analytics listener (not served here): the callback unnamed.DeferredCall makes.
package unnamed;

public interface Handler2 {
    void handle(Source source, Payload oldPosition, Payload newPosition, int reason);
}
