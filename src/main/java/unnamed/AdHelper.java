package unnamed;

import android.app.Activity;

/**
 * The app's wrapper of its ad service. The ad service itself is not part of the build, so this is
 * a plain stand-in for it: it loads and shows no ad, and runs the given listener at once, as the
 * real service does when its ad is dismissed (the next screen is started there).
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** Loads an interstitial for later use. The stand-in has nothing to load. */
    public static void loadAd(Activity activity) {
    }

    /** Shows an interstitial, then runs the listener. With no ad to show it runs it at once. */
    public static void showInterstitial(Activity activity, AdDismissListener listener) {
        listener.onAdDismissed();
    }

    public interface AdDismissListener {
        void onAdDismissed();
    }
}
