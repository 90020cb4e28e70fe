/*
 * Binder proxy that forwards each rewarded video ad event to a remote listener as a numbered
 * transaction under the IRewardedVideoAdListener descriptor. Transaction codes 1 to 8 identify the
 * event to the remote side, so their mapping must not change. Only the reward and load-failure
 * events carry a payload; the others send the bare parcel from obtainParcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedVideoAdListenerProxy extends RemoteProxy implements RewardedVideoAdListener {
    public RewardedVideoAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
    }

    @Override
    public final void onRewardedVideoAdLoaded() throws RemoteException {
        sendTransaction(1, obtainParcel());
    }

    @Override
    public final void onRewardedVideoAdOpened() throws RemoteException {
        sendTransaction(2, obtainParcel());
    }

    @Override
    public final void onRewardedVideoStarted() throws RemoteException {
        sendTransaction(3, obtainParcel());
    }

    @Override
    public final void onRewardedVideoAdClosed() throws RemoteException {
        sendTransaction(4, obtainParcel());
    }

    @Override
    public final void onRewardedVideoAdRewarded(RewardItemParcel reward) throws RemoteException {
        Parcel data = obtainParcel();
        // Transaction 5 carries the reward item as its only argument, written through
        // ParcelHelper.
        ParcelHelper.writeParcelable(data, reward);
        sendTransaction(5, data);
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() throws RemoteException {
        sendTransaction(6, obtainParcel());
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int error) throws RemoteException {
        Parcel data = obtainParcel();
        // The error code is the only argument of transaction 7.
        data.writeInt(error);
        sendTransaction(7, data);
    }

    @Override
    public final void onRewardedVideoCompleted() throws RemoteException {
        sendTransaction(8, obtainParcel());
    }
}
