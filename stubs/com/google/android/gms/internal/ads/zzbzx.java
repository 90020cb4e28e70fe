// Stand-in for the ads SDK's VersionInfoParcel (not served here): the creator unnamed.AdRequestInfoCreator names; the parcel format is not here.
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public class zzbzx {
    public static final Parcelable.Creator<zzbzx> CREATOR = null;
}
