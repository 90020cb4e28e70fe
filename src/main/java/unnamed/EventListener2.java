/*
 * Callback contract for an event carrying a zzbvg value plus load and destroy notifications.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvg;

public interface EventListener2 {
    void onEvent(zzbvg event);

    void onLoaded();

    void onDestroy();
}
