/*
 * Accumulates how long an app op stays active. An active callback records the start time and sets
 * the flag; an inactive callback adds the time since that start to the tracker's total, then
 * clears the flag.
 */
package unnamed;

import android.app.AppOpsManager;

public final class OpActiveListener implements AppOpsManager.OnOpActiveChangedListener {
    public final OpActivityTracker tracker;

    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        if (active) {
            OpActivityTracker.setLastStartMillis(this.tracker, System.currentTimeMillis());
            OpActivityTracker.setActive(this.tracker, true);
            return;
        }
        long nowMillis = System.currentTimeMillis();
        // Skips adding when the recorded start is not positive or lies after now, so no negative
        // span is added.
        if (OpActivityTracker.getLastStartMillis(this.tracker) > 0 && nowMillis >= OpActivityTracker.getLastStartMillis(this.tracker)) {
            OpActivityTracker.addActiveDuration(this.tracker, nowMillis - OpActivityTracker.getLastStartMillis(this.tracker));
        }
        OpActivityTracker.setActive(this.tracker, false);
    }

    public OpActiveListener(OpActivityTracker tracker) {
        this.tracker = tracker;
    }
}
