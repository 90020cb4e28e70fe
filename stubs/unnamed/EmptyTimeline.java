// Stand-in for ExoPlayer's empty Timeline (not served here): the one unnamed.Timeline.EMPTY holds.
package unnamed;

public final class EmptyTimeline extends Timeline {
    @Override public int getWindowCount() { return 0; }
    @Override public int getIndexOfPeriod(Object uid) { return -1; }
    @Override public int getPeriodCount() { return 0; }
    @Override public Object getUidOfPeriod(int periodIndex) { throw new IndexOutOfBoundsException(); }
    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }
    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }
}
