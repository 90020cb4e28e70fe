/*
 * Implements yt by delegation. The no-argument a() returns the array from cw.b(), and the
 * Uri-and-map overload passes this factory and both arguments to
 * ExtractorsFactoryDefaults.createExtractors.
 */
package unnamed;

import android.net.Uri;

import com.yandex.mobile.ads.impl.cw;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import java.util.Map;

public final class DefaultExtractorsFactory implements yt {
    @Override
    public final ut[] a() {
        return cw.b();
    }

    @Override
    public ut[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
