// Stand-in for the ads SDK's parcel (not served here): the one unnamed.ParcelInfoCreator builds.
package com.google.android.gms.internal.ads;

public class zzbju {
    public zzbju(boolean flag1, String text, int intValue, byte[] bytes, String[] array1, String[] array2, boolean flag2, long longValue) {}
}
