// Stand-in for the AppLovin SDK's class (an ad SDK, so not fetched): the dialog unnamed.AdFactory creates; it shows no ad.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {};
    }
}
