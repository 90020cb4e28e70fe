// Stand-in for the ads SDK's reward parcel (not served here): the parcelable unnamed.RewardedVideoAdListenerProxy sends.
package unnamed;

import android.os.Parcelable;

public interface RewardItemParcel extends Parcelable {}
