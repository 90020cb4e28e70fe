/*
 * Binder interface for a remote ad object: it extends IInterface and every method can throw
 * RemoteException, so each call may cross a process boundary. It covers setup (ad unit id, request
 * data, custom data, listeners, muting), the load and show cycle, lifecycle hooks that receive a
 * WrappedObject instead of a raw Context, and queries such as isLoaded, isReady, getAdInfo and
 * getVideoController.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbvb;

public interface AdServiceInterface extends IInterface
{
    void show() throws RemoteException;

    void setAdUnitId(final String adUnitId) throws RemoteException;

    Bundle getAdInfo() throws RemoteException;

    void setListener(final RewardedAdCallback listener) throws RemoteException;

    /**
     * The listener type comes from the Google Mobile Ads internal package.
     */
    void setCallbackListener(final zzbvb listener) throws RemoteException;

    void attachContext(final WrappedObject wrappedContext) throws RemoteException;

    void onAttach(final WrappedObject wrappedContext) throws RemoteException;

    void onPrepare(final WrappedObject wrappedContext) throws RemoteException;

    void setSecondaryListener(final AdEventListener listener) throws RemoteException;

    void onResume(final WrappedObject wrappedContext) throws RemoteException;

    void load() throws RemoteException;

    String getAdapterName() throws RemoteException;

    void destroy() throws RemoteException;

    void pause() throws RemoteException;

    boolean isLoaded() throws RemoteException;

    void setCustomData(final String customData) throws RemoteException;

    boolean isReady() throws RemoteException;

    void setAdRequest(final AdRequestData adRequest) throws RemoteException;

    void setMuted(final boolean muted) throws RemoteException;

    VideoControllerHandle getVideoController() throws RemoteException;
}
