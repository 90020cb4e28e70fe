// Stand-in for the ads SDK's logger (not served here): the calls unnamed.ReloadRequestListener and UriResultCallback make.
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Ads";
    public static void log(String message) { Log.d(TAG, message); }
    public static void e(String message, Throwable error) { Log.e(TAG, message, error); }
}
