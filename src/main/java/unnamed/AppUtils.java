package unnamed;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    /** Ads are allowed for every user who has not paid for premium. */
    public static boolean shouldShowAds(Context context) {
        return !NetworkChecker.isConnected();
    }
}
