// Stand-in for the default createExtractors(Uri, Map) of Yandex Mobile Ads' ExtractorsFactory (not served here): it ignores both.
package unnamed;

import android.net.Uri;

import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    public static ut[] createExtractors(yt factory, Uri uri, Map map) { return factory.a(); }
}
