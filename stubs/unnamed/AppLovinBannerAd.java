// Stand-in for the AppLovin SDK's banner (an ad SDK, so not fetched): the one unnamed.AdFactory creates; it shows no ad.
package unnamed;

import android.content.Context;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinBannerAd {
    public static AppLovinBannerAd create(AppLovinSdk sdk, AppLovinAdSize adSize, Context context) {
        return new AppLovinBannerAd();
    }
}
