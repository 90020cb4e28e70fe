// Stand-in for the AppLovin SDK's class (an ad SDK, so not fetched): the one unnamed.AdFactory creates; it shows no ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }
}
