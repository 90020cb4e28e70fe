// Stand-in for the ads SDK's request parcel (not served here): the creator unnamed.AdRequestInfoCreator names; the parcel format is not here.
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public class zzfcb {
    public static final Parcelable.Creator<zzfcb> CREATOR = null;
}
