/*
 * Lazily creates two separate SharedClient instances, each guarded by its own lock, so building
 * one never waits on the other. The first takes its setting from SettingsManager and the second
 * from ClientSettings.fallbackSetting. Once an instance is built, later calls return it and ignore
 * their arguments.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class LazyClientProvider {
    public final Object firstLock = new Object();
    public SharedClient firstInstance = null;
    public final Object secondLock = new Object();
    public SharedClient secondInstance = null;

    /**
     * Falls back to the given context when getApplicationContext returns null.
     */
    public static final Context applicationContextOf(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext == null ? context : applicationContext;
    }

    public final SharedClient getFirstInstance(Context context, zzbzx versionInfo, ClientConfig config) {
        synchronized (this.firstLock) {
            if (this.firstInstance == null) {
                // Only the first caller's versionInfo and config are used.
                this.firstInstance = new SharedClient(applicationContextOf(context), versionInfo, (String) SettingsManager.getInstance().get(FeatureFlags.clientSetting), config);
            }
        }
        return this.firstInstance;
    }

    public final SharedClient getSecondInstance(Context context, zzbzx versionInfo, ClientConfig config) {
        synchronized (this.secondLock) {
            if (this.secondInstance == null) {
                this.secondInstance = new SharedClient(applicationContextOf(context), versionInfo, (String) ClientSettings.fallbackSetting.get(), config);
            }
        }
        return this.secondInstance;
    }
}
