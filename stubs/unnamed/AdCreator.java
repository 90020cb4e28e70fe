// Stand-in for the ads SDK's remote/local creator (not served here): what unnamed.BannerAdCreator extends.
package unnamed;

import android.os.RemoteException;

public abstract class AdCreator {
    public abstract Object createAdView();
    public abstract Object createRemote(RemoteCreator creator) throws RemoteException;
    public abstract Object createLocal() throws RemoteException;
}
