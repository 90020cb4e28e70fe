// Stand-in for the ads SDK's logger (not served here): the calls unnamed.ActiveViewReporter and AdIdJsonWriter make.
package unnamed;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";
    public static void error(String message, Throwable error) { Log.e(TAG, message, error); }
    public static void log(String message, Throwable error) { Log.w(TAG, message, error); }
}
