package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Despite its name this is the app's premium flag: true means the user has paid, which unlocks
 * "on" items and saving without the watermark. There is no billing service in the build, so
 * nobody has paid.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected() {
        return false;
    }

    /** Called before an outside picker opens; there is no ad service whose state it resets. */
    public static void resetState() {
    }

    /** Offers the premium unlock; with no billing service it is never granted. */
    public static void requestAccess(Activity activity, ConnectionCallback callback) {
        callback.onResult(isConnected());
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public interface ConnectionCallback {
        void onResult(boolean granted);
    }
}
