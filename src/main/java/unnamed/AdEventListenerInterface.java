/*
 * Listener contract for ad lifecycle events. Because it extends IInterface, calls may cross a
 * process boundary, so every method can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListenerInterface extends IInterface {
    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApp() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdRequestFailed(zze error) throws RemoteException;

    void onErrorCode(int errorCode) throws RemoteException;

    void onAdEvent(AdEventData data) throws RemoteException;
}
