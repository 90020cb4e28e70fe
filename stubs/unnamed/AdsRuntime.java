// Stand-in for the ads SDK's runtime (not served here): the error report unnamed.SetPaidv2PersonalizationEnabledHandler makes.
package unnamed;

import android.util.Log;

public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();
    public static AdsRuntime instance() { return INSTANCE; }
    public void reportError(Throwable error, String where) { Log.w("Ads", where, error); }
}
