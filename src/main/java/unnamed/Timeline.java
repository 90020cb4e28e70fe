package unnamed;

import android.util.Pair;

import java.util.Objects;

/**
 * Base class for a timeline made of windows and periods.
 *
 * <p>A window is a segment of media for playback and covers a range of periods, from its first to
 * its last period index.
 */
public abstract class Timeline {

    /**
     * The empty timeline, with no windows or periods.
     */
    public static final Timeline EMPTY = new EmptyTimeline();

    /**
     * These keys are the base-36 forms of 0, 1 and 2, which are just "0", "1" and "2".
     */
    public static final String FIELD_WINDOW = Integer.toString(0, Character.MAX_RADIX);
    public static final String FIELD_PERIOD = Integer.toString(1, Character.MAX_RADIX);
    public static final String FIELD_DURATION_US = Integer.toString(2, Character.MAX_RADIX);

    public static final BundleCreator CREATOR = TimelineBundleCreator.INSTANCE;

    /**
     * Returns the number of windows in the timeline.
     */
    public abstract int getWindowCount();

    /**
     * Returns the index of the period identified by its {@code uid} in the timeline.
     */
    public abstract int getIndexOfPeriod(Object uid);

    /**
     * Returns the number of periods in the timeline.
     */
    public abstract int getPeriodCount();

    /**
     * Returns the uid of the period with the given index in the timeline.
     *
     * @param periodIndex An index in the range between zero and the timeline's period count - 1.
     * @return The uid of the period.
     */
    public abstract Object getUidOfPeriod(int periodIndex);

    /**
     * Populates a {@link TimelineWindow} with data for the specified window.
     *
     * @param windowIndex               The index of the window.
     * @param window                    The {@link TimelineWindow} to populate.
     * @param defaultPositionProjectionUs A duration into the future that the populated window's default
     *                                  start position should be projected.
     * @return The populated {@link TimelineWindow}, for convenience.
     */
    public abstract TimelineWindow getWindow(
            int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    /**
     * Populates a {@link TimelinePeriod} with data for the period at the specified index.
     */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    /**
     * Equivalent to {@link #getPeriodPositionUs(TimelineWindow, TimelinePeriod, int, long, long)}
     * without a default position projection; the result is never null.
     */
    public final Pair<Object, Long> getPeriodPosition(
            TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        // getPeriodPositionUs always returns a new Pair, so this null check never throws.
        return Objects.requireNonNull(
                getPeriodPositionUs(
                            window, period, windowIndex, windowPositionUs, /* defaultPositionProjectionUs= */ 0));
    }

    /**
     * Converts a position in a window to the uid of a period and a position in that period.
     *
     * @param window                    A {@link TimelineWindow} that may be overwritten.
     * @param period                    A {@link TimelinePeriod} that may be overwritten.
     * @param windowIndex               The window index.
     * @param windowPositionUs          The window position; an unset position is treated as zero.
     * @param defaultPositionProjectionUs A duration into the future that the populated window's default
     *                                  start position should be projected.
     * @return The corresponding (periodUid, periodPositionUs).
     */
    public final Pair<Object, Long> getPeriodPositionUs(
            TimelineWindow window,
            TimelinePeriod period,
            int windowIndex,
            long windowPositionUs,
            long defaultPositionProjectionUs) {
        // The window index must lie in [0, getWindowCount()). It is checked before the window is
        // fetched.
        IndexChecks.checkIndex(windowIndex, 0, getWindowCount());
        getWindow(windowIndex, window, defaultPositionProjectionUs);
        // This value is Long.MIN_VALUE + 1, the unset marker. Mapping it to 0 keeps the window's
        // first period.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = 0;
        }
        int periodIndex = window.firstPeriodIndex;
        getPeriod(periodIndex, period, false);
        // Moves on while the next period starts at or before the position.
        while (periodIndex < window.lastPeriodIndex
                && period.positionInWindowUs != windowPositionUs
                && getPeriod(periodIndex + 1, period, false).positionInWindowUs <= windowPositionUs) {
            periodIndex++;
        }
        // Fetch again with ids set. The calls in the loop pass false and may leave the next period
        // loaded, and the uid is read below.
        getPeriod(periodIndex, period, true);
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        long periodDurationUs = period.durationUs;
        // A known duration clamps the position to the period's last microsecond. For example,
        // duration 5,000,000 and position 7,000,000 give 4,999,999.
        if (periodDurationUs != -9223372036854775807L) {
            periodPositionUs = Math.min(periodPositionUs, periodDurationUs - 1);
        }
        // This runs after the upper clamp, so a negative position and a zero duration both end up
        // as 0.
        periodPositionUs = Math.max(0, periodPositionUs);
        // A period that leaves its uid null makes this throw NullPointerException.
        return Pair.create(Objects.requireNonNull(period.uid), periodPositionUs);
    }

    /**
     * Returns the index of the period that follows the period at {@code periodIndex} in the timeline.
     *
     * @param periodIndex The index of the period to check.
     * @param period      A {@link TimelinePeriod} to be used internally.
     * @param window      A {@link TimelineWindow} to be used internally.
     * @param repeatMode  The repeat mode passed to {@link #getNextWindowIndex(int, int, boolean)}.
     * @param shuffleModeEnabled Whether shuffle mode is enabled.
     * @return The index of the next period, or -1 if this is the end of the timeline.
     */
    public final int getNextPeriodIndex(
            int periodIndex, TimelinePeriod period, TimelineWindow window, int repeatMode, boolean shuffleModeEnabled) {
        // Example: window 0 covers periods 0 to 2 and window 1 covers periods 3 to 4. Period 1
        // gives 2. Period 2 gives 3 in repeat mode 0, and 0 in repeat mode 1.
        int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
        if (getWindow(windowIndex, window, 0).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            // -1 from the window lookup marks the end of the timeline.
            if (nextWindowIndex == -1) {
                return -1;
            }
            return getWindow(nextWindowIndex, window, 0).firstPeriodIndex;
        }
        return periodIndex + 1;
    }

    /**
     * Compares this timeline with another.
     *
     * <p>Two timelines are considered equal if they have equal windows, equal periods and the same
     * order of windows.
     *
     * @param o The object to compare to this timeline.
     * @return Whether this timeline is equal to the other.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Timeline)) {
            return false;
        }
        Timeline other = (Timeline) o;
        // The cheap count check comes first. It also keeps the index loops below within both
        // timelines' range.
        if (other.getWindowCount() != getWindowCount() || other.getPeriodCount() != getPeriodCount()) {
            return false;
        }
        // Scratch objects are reused for every index, with one pair per timeline so neither side
        // overwrites the other.
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        TimelineWindow otherWindow = new TimelineWindow();
        TimelinePeriod otherPeriod = new TimelinePeriod();
        for (int i = 0; i < getWindowCount(); i++) {
            if (!getWindow(i, window, 0).equals(other.getWindow(i, otherWindow, 0))) {
                return false;
            }
        }
        for (int i = 0; i < getPeriodCount(); i++) {
            // Ids are set, so period uids take part in the comparison.
            if (!getPeriod(i, period, true).equals(other.getPeriod(i, otherPeriod, true))) {
                return false;
            }
        }
        // Equal windows and periods are not enough. The shuffled order must also match, starting
        // from the same first and last windows.
        int firstWindowIndex = getFirstWindowIndex(true);
        if (firstWindowIndex != other.getFirstWindowIndex(true)) {
            return false;
        }
        int lastWindowIndex = getLastWindowIndex(true);
        if (lastWindowIndex != other.getLastWindowIndex(true)) {
            return false;
        }
        // This walks the shuffled order and stops at the last window. An empty timeline has both
        // indices at -1 and skips the loop.
        while (firstWindowIndex != lastWindowIndex) {
            int nextWindowIndex = getNextWindowIndex(firstWindowIndex, /* repeatMode= */ 0, true);
            if (nextWindowIndex != other.getNextWindowIndex(firstWindowIndex, /* repeatMode= */ 0,
                    true)) {
                return false;
            }
            firstWindowIndex = nextWindowIndex;
        }
        return true;
    }

    /**
     * This hashes the same parts that equals compares: the counts, windows, periods and shuffled
     * window order. Equal timelines therefore hash equally.
     */
    @Override
    public final int hashCode() {
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        int result = 7;
        result = 31 * result + getWindowCount();
        for (int i = 0; i < getWindowCount(); i++) {
            result = 31 * result + getWindow(i, window, 0).hashCode();
        }
        result = 31 * result + getPeriodCount();
        for (int i = 0; i < getPeriodCount(); i++) {
            result = 31 * result + getPeriod(i, period, true).hashCode();
        }
        int firstWindowIndex = getFirstWindowIndex(true);
        // Repeat mode 0 returns -1 after the last window, which ends the walk.
        while (firstWindowIndex != -1) {
            int nextWindowIndex = getNextWindowIndex(firstWindowIndex, /* repeatMode= */ 0, true);
            result = 31 * result + firstWindowIndex;
            firstWindowIndex = nextWindowIndex;
        }
        return result;
    }

    /**
     * Returns the first window index.
     *
     * @param shuffleModeEnabled Whether shuffling is enabled.
     * @return The index of the first window, or -1 if this timeline is empty.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // The default order ignores shuffleModeEnabled.
        return isEmpty() ? -1 : 0;
    }

    /**
     * Returns the last window index.
     *
     * @param shuffleModeEnabled Whether shuffling is enabled.
     * @return The index of the last window, or -1 if this timeline is empty.
     */
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * Returns the next window index.
     *
     * <p>Repeat mode 0 returns -1 after the last window, repeat mode 1 returns the same window and
     * repeat mode 2 wraps around to the first window.
     *
     * @param windowIndex        The index of the window.
     * @param repeatMode         The repeat mode to use.
     * @param shuffleModeEnabled Whether shuffling is enabled.
     * @return The index of the next window, or -1 if there is none.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Example with 3 windows, starting from window 2: mode 0 gives -1, mode 1 gives 2 and mode
        // 2 gives 0. Any other mode throws IllegalStateException.
        switch (repeatMode) {
            case 0:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? -1
                        : windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? getFirstWindowIndex(shuffleModeEnabled)
                        : windowIndex + 1;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns the previous window index.
     *
     * <p>Repeat mode 0 returns -1 before the first window, repeat mode 1 returns the same window and
     * repeat mode 2 wraps around to the last window.
     *
     * @param windowIndex        The index of the window.
     * @param repeatMode         The repeat mode.
     * @param shuffleModeEnabled Whether shuffling is enabled.
     * @return The index of the previous window, or -1 if there is none.
     */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex - 1;
    }

    /**
     * The period is fetched with ids set, so the returned period carries its uid.
     */
    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    /**
     * Returns whether the timeline is empty.
     */
    public final boolean isEmpty() {
        // Emptiness depends only on the window count, not on the period count.
        return getWindowCount() == 0;
    }
}
