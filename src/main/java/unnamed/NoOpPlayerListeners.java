/*
 * Three static methods that take a player event listener and do nothing with it.
 */
package unnamed;

public final class NoOpPlayerListeners {
    public static void onPlayerReady(com.applovin.exoplayer2.j.d eventListener) {
    }

    public static void onPlayerStopped(com.applovin.exoplayer2.j.d eventListener) {
    }

    public static void onPlayerEvent(com.applovin.exoplayer2.j.d eventListener, boolean isPlaying) {
    }
}
