// Stand-in for Yandex Mobile Ads' obfuscated Extractor (not served here): the type unnamed.DefaultExtractorsFactory returns.
package com.yandex.mobile.ads.impl;

public interface ut {}
