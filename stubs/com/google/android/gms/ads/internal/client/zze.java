// Stand-in for the ads SDK's AdErrorParcel (not served here): a type unnamed.AdEventListenerInterface and NoOpAdListener take.
package com.google.android.gms.ads.internal.client;

public interface zze {}
