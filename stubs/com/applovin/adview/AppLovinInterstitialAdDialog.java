// Stand-in for the AppLovin SDK's interface (an ad SDK, so not fetched): the type unnamed.AdFactory returns.
package com.applovin.adview;

public interface AppLovinInterstitialAdDialog {}
