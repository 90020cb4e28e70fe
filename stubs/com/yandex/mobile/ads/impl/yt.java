// Stand-in for Yandex Mobile Ads' obfuscated ExtractorsFactory (not served here): the methods unnamed.DefaultExtractorsFactory implements.
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public interface yt {
    ut[] a();
    ut[] a(Uri uri, Map map);
}
