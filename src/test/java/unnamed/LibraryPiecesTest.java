/*
 * Exercises small library classes directly, without any screen: an extractor input over a byte
 * stream, a message and its builder, a scoped name join, a cache of preferences looked up by name,
 * and Timeline position and window navigation. The two Timeline checks use minimal anonymous
 * Timelines whose windows and periods are set up by index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** The library pieces in unnamed/ that no screen runs: the media extractor input, timeline, messages, caches. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void skipFullyAllowingEndOfInputAnswersFalseAtTheEnd() throws Exception {
        // Reads from a 4096-byte stream of zeros through its read method, starting at position 0
        // with a length of 4096.
        DefaultExtractorInput input = new DefaultExtractorInput(new ByteArrayInputStream(new byte[4096])::read, 0, 4096);
        // This skips exactly to the end. The skip that allows end of input must then return false
        // rather than throw, and leave the position at 4096.
        input.skipFully(4096);
        assertFalse(input.skipFully(10, true));
        assertEquals(4096, input.getPosition());
    }

    @Test
    public void settingsMessageKeepsTheStatusAndTheBuilderItsFlags() {
        SettingsMessage2 message = new SettingsMessage2();
        // The static setter writes the status onto the given message, and the builder's instance
        // field is the message it builds.
        SettingsMessage2.setStatus(message, 5);
        assertEquals(5, message.getStatus());
        assertEquals(3, ((SettingsMessage2) SettingsMessage2.newBuilder().setStatus(3).instance).getStatus());
    }

    @Test
    public void fullNameWithoutScopeIsTheKeyAlone() {
        // A null scope gives the key alone, as an empty scope does in joinWithDot; a non-empty
        // scope is joined to the key with a dot.
        assertEquals("key", new UsageRecord(null, "key", 0).getFullName());
        assertEquals("key", UsageRecord.joinWithDot("", "key"));
        assertEquals("a.key", UsageRecord.joinWithDot("a", "key"));
    }

    @Test
    public void preferencesCacheIsLookedUpByName() {
        PreferencesCache cached = new PreferencesCache();
        // getInstance must return the object stored under "flags" itself. The finally clears the
        // static map so other tests start with it empty.
        PreferencesCache.CACHE.put("flags", cached);
        try {
            assertSame(cached, PreferencesCache.getInstance(RuntimeEnvironment.getApplication(), "flags", null));
        } finally {
            PreferencesCache.CACHE.clear();
        }
    }

    /** Three windows; in shuffle mode their order is 1, 2, 0. */
    private static final Timeline THREE_WINDOWS = new Timeline() {
        @Override public int getWindowCount() { return 3; }
        @Override public int getIndexOfPeriod(Object uid) { return -1; }
        @Override public int getPeriodCount() { return 3; }
        @Override public Object getUidOfPeriod(int periodIndex) { return periodIndex; }
        @Override public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long projectionUs) {
            // Each window holds exactly one period, with the same index.
            window.firstPeriodIndex = window.lastPeriodIndex = windowIndex;
            return window;
        }
        @Override public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
            period.uid = periodIndex;
            return period;
        }
        @Override public int getFirstWindowIndex(boolean shuffleModeEnabled) { return shuffleModeEnabled ? 1 : 0; }
        @Override public int getLastWindowIndex(boolean shuffleModeEnabled) { return shuffleModeEnabled ? 0 : 2; }
    };

    @Test
    public void windowPositionMapsToThePeriodThatHoldsIt() {
        // One window spanning three one-second periods that start at 0, 1 and 2 seconds.
        Timeline oneWindowThreePeriods = new Timeline() {
            @Override public int getWindowCount() { return 1; }
            @Override public int getIndexOfPeriod(Object uid) { return -1; }
            @Override public int getPeriodCount() { return 3; }
            @Override public Object getUidOfPeriod(int periodIndex) { return periodIndex; }
            @Override public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long projectionUs) {
                window.firstPeriodIndex = 0;
                window.lastPeriodIndex = 2;
                return window;
            }
            @Override public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
                period.uid = periodIndex;
                period.durationUs = 1_000_000;
                period.positionInWindowUs = periodIndex * 1_000_000L;
                return period;
            }
        };
        // 1_500_000 µs into window 0 falls in period 1, which starts at 1_000_000, so the position
        // inside that period is 500_000.
        android.util.Pair<Object, Long> position =
                oneWindowThreePeriods.getPeriodPosition(new TimelineWindow(), new TimelinePeriod(), 0, 1_500_000);
        assertEquals(1, position.first);
        assertEquals(500_000L, (long) position.second);
    }

    @Test
    public void previousWindowFollowsRepeatAndShuffle() {
        // The second argument picks the repeat behaviour. With 0, window 0 has no previous window
        // (-1) and window 2 steps back to 1. With 1, window 1 stays on itself. With 2, window 0
        // wraps round to the last window, 2.
        assertEquals(-1, THREE_WINDOWS.getPreviousWindowIndex(0, 0, false));
        assertEquals(1, THREE_WINDOWS.getPreviousWindowIndex(2, 0, false));
        assertEquals(1, THREE_WINDOWS.getPreviousWindowIndex(1, 1, false));
        assertEquals(2, THREE_WINDOWS.getPreviousWindowIndex(0, 2, false));
        // In the shuffled order 1, 2, 0, window 1 comes first, so with 0 it has no previous
        // window, and with 2 it wraps to the shuffled last window, 0.
        assertEquals(-1, THREE_WINDOWS.getPreviousWindowIndex(1, 0, true));
        assertEquals(0, THREE_WINDOWS.getPreviousWindowIndex(1, 2, true));
    }
}
