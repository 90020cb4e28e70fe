// Stand-in for ExoPlayer's Timeline.Period (not served here): the fields unnamed.Timeline reads.
package unnamed;

public final class TimelinePeriod {
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
}
