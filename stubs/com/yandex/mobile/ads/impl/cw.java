// Stand-in for Yandex Mobile Ads' obfuscated default extractor list (not served here): no extractors here.
package com.yandex.mobile.ads.impl;

public class cw {
    public static ut[] b() { return new ut[0]; }
}
