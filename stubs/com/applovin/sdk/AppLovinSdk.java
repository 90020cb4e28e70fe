// Stand-in for the AppLovin SDK's class (an ad SDK, so not fetched): a type unnamed.AdFactory takes.
package com.applovin.sdk;

public interface AppLovinSdk {}
