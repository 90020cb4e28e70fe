// Stand-in for the ads SDK's click/impression URL callback binder (not served here): the calls unnamed.UriResultCallback makes.
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;

public interface ResultSink {
    void report(String message) throws RemoteException;
    void reportUris(ArrayList uris) throws RemoteException;
}
