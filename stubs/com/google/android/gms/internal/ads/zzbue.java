// Stand-in for the ads SDK's AdRequestInfoParcel (not served here): the one unnamed.AdRequestInfoCreator builds.
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

public class zzbue {
    public zzbue(Bundle extras, zzbzx versionInfo, ApplicationInfo applicationInfo, String adUnitId, List<String> stringList,
            PackageInfo packageInfo, String field7, String field9, zzfcb field10, String field11, boolean flag12, boolean flag13) {}
}
