// Stand-in for the ads SDK's ad web view (not served here): the call unnamed.SetPaidv2PersonalizationEnabledHandler makes.
package unnamed;

import android.content.Context;

public interface AdWebView {
    Context getContext();
}
