// Stand-in for the ads SDK's shared client (not served here): the one unnamed.LazyClientProvider builds.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

public final class SharedClient {
    public SharedClient(Context context, zzbzx versionInfo, String setting, ClientConfig config) {}
}
