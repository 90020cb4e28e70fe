package unnamed;

import android.util.Log;

/**
 * Logs an exception that the caller handles by carrying on.
 */
public class ExceptionLogger {
    public static void log(Exception e) {
        Log.e("ExceptionLogger", String.valueOf(e.getMessage()), e);
    }
}
