// Stand-in for the ads SDK's AdSizeParcel (not served here): a type unnamed.BannerAdCreator passes on.
package com.google.android.gms.ads.internal.client;

public interface zzq {}
