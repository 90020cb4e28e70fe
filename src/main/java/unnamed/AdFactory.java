/*
 * Instance-based factory over static ad constructors. Callers get banner, incentivized and
 * interstitial ad objects through an object instead of calling the static create methods directly.
 */
package unnamed;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AdFactory {
    public AppLovinBannerAd createBannerAd(AppLovinSdk sdk, AppLovinAdSize adSize, Context context) {
        return AppLovinBannerAd.create(sdk, adSize, context);
    }

    public AppLovinIncentivizedInterstitial createIncentivizedAd(AppLovinSdk sdk) {
        return AppLovinIncentivizedInterstitial.create(sdk);
    }

    /**
     * The zone string selects a specific ad zone, while createIncentivizedAd takes no zone.
     */
    public AppLovinIncentivizedInterstitial createIncentivizedAdForZone(String zone, AppLovinSdk sdk) {
        return AppLovinIncentivizedInterstitial.create(zone, sdk);
    }

    public AppLovinInterstitialAdDialog createInterstitialAd(AppLovinSdk sdk, Context context) {
        return AppLovinInterstitialAd.create(sdk, context);
    }
}
