// Stand-in for ExoPlayer's player listener (not served here): the callback unnamed.IntValueConsumer makes.
package unnamed;

public interface ValueListener {
    void onValue(int value);
}
