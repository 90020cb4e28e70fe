/*
 * Replays an activity-created event to a lifecycle callback: the constructor captures the activity
 * and its saved-state bundle, and dispatchCreated forwards both unchanged to onActivityCreated.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreateDispatcher implements ActivityCallbackHandler {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreateDispatcher(ActivityCallbackContext activityCallbackContext, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void dispatchCreated(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.savedState);
    }
}
