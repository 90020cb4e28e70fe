// Stand-in for the ads SDK's ad event listener (not served here): what unnamed.NoOpAdListener extends.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdEventListenerBase {
    public abstract void onEvent(zze error);
}
