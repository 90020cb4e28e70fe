// Stand-in for the ads SDK's lifecycle callback replay (not served here): the method unnamed.ActivityCreateDispatcher implements.
package unnamed;

import android.app.Application;

public interface ActivityCallbackHandler {
    void dispatchCreated(Application.ActivityLifecycleCallbacks callbacks);
}
