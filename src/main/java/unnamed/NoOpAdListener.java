/*
 * Ad event listener that ignores both its construction context and every event it receives.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

public final class NoOpAdListener extends AdEventListenerBase {
    public NoOpAdListener(AdLoadContext context) {
    }

    @Override
    public final void onEvent(@Nullable zze zzeVar) {
    }
}
