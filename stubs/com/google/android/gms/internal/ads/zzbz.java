// Stand-in for play-services-ads' copy of ExoPlayer's Metadata (not served here): the obfuscated call unnamed.OpusReader makes.
package com.google.android.gms.internal.ads;

public class zzbz {
    public zzbz f(int value) { return this; }
}
