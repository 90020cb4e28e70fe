// Stand-in for the ads SDK's rewarded event (not served here): a type unnamed.EventListener2 takes.
package com.google.android.gms.internal.ads;

public interface zzbvg {}
