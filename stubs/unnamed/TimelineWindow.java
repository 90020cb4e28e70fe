// Stand-in for ExoPlayer's Timeline.Window (not served here): the fields unnamed.Timeline reads.
package unnamed;

public final class TimelineWindow {
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
