// Stand-in for the ads SDK's client API (not served here): no ad service here, so no banner manager is made.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdManager {
    public static void verifyContext(Context context, String adType) {}
    public static AdManager getService(AdManager manager) { return manager; }
    public Object createBannerAdManager(Context context, zzq adSize, String adUnitId, AdRequest adRequest, int version) {
        return null;
    }
}
