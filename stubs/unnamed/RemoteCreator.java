// Stand-in for the ads SDK's remote client API (not served here): the call unnamed.BannerAdCreator makes.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

public interface RemoteCreator {
    Object newBannerAdManager(Object context, zzq adSize, String adUnitId, AdRequest adRequest, int version)
            throws RemoteException;
}
