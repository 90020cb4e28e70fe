/*
 * Supplies three ways to get a banner ad object for one context, ad size, ad unit id and request.
 * createAdView checks the context and returns a plain AdView. createRemote asks a RemoteCreator
 * for a banner manager and passes the context wrapped. createLocal takes one from the AdManager's
 * service.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

public final class BannerAdCreator extends AdCreator {
    public final AdManager adManager;
    public final Context context;
    public final zzq adSize;
    public final String adUnitId;
    public final AdRequest adRequest;

    @Override
    public final Object createAdView() {
        AdManager.verifyContext(this.context, "banner");
        return new AdView();
    }

    @Override
    public final Object createRemote(RemoteCreator creator) throws RemoteException {
        return creator.newBannerAdManager(ObjectWrappers.wrap(this.context), this.adSize, this.adUnitId, this.adRequest, 232400000);
    }

    @Override
    public final Object createLocal() throws RemoteException {
        // The local path passes 1 in the trailing position where the remote path passes a fixed
        // large number.
        return AdManager.getService(this.adManager).createBannerAdManager(this.context, this.adSize, this.adUnitId, this.adRequest, 1);
    }

    public BannerAdCreator(AdManager adManager, Context context, zzq adSize, String adUnitId, AdRequest adRequest) {
        this.adManager = adManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }
}
