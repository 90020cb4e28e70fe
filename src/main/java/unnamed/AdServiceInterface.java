package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbvb;

/**
 * Binder interface to an ad service. Every call may cross a process boundary and throws
 * RemoteException when the remote side fails or has died.
 */
public interface AdServiceInterface extends IInterface
{
    void show() throws RemoteException;

    void setAdUnitId(final String p0) throws RemoteException;

    Bundle getAdInfo() throws RemoteException;

    void setListener(final RewardedAdCallback p0) throws RemoteException;

    void setCallbackListener(final zzbvb p0) throws RemoteException;

    void attachContext(final WrappedObject p0) throws RemoteException;

    void onAttach(final WrappedObject p0) throws RemoteException;

    void onPrepare(final WrappedObject p0) throws RemoteException;

    void setSecondaryListener(final AdEventListener p0) throws RemoteException;

    void onResume(final WrappedObject p0) throws RemoteException;

    void load() throws RemoteException;

    String getAdapterName() throws RemoteException;

    void destroy() throws RemoteException;

    void pause() throws RemoteException;

    boolean isLoaded() throws RemoteException;

    void setCustomData(final String p0) throws RemoteException;

    boolean isReady() throws RemoteException;

    void setAdRequest(final AdRequestData p0) throws RemoteException;

    void setMuted(final boolean p0) throws RemoteException;

    VideoControllerHandle getVideoController() throws RemoteException;
}
