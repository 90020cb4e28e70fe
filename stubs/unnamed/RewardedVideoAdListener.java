// Stand-in for the ads SDK's IRewardedVideoAdListener (not served here): the callbacks unnamed.RewardedVideoAdListenerProxy implements.
package unnamed;

import android.os.RemoteException;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded() throws RemoteException;
    void onRewardedVideoAdOpened() throws RemoteException;
    void onRewardedVideoStarted() throws RemoteException;
    void onRewardedVideoAdClosed() throws RemoteException;
    void onRewardedVideoAdRewarded(RewardItemParcel reward) throws RemoteException;
    void onRewardedVideoAdLeftApplication() throws RemoteException;
    void onRewardedVideoAdFailedToLoad(int error) throws RemoteException;
    void onRewardedVideoCompleted() throws RemoteException;
}
