package unnamed;

import android.app.Activity;

import com.dream.photography.DslrCamera.R;

/**
 * Sets up a screen before its window is made (called ahead of super.onCreate): the app's theme,
 * without an action bar.
 */
public class ActivityConfigurator {
    public static void apply(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
