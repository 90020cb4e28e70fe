// Stand-in for Play Core's IAppUpdateService.Stub.Proxy (not served here): the proxy unnamed.AppUpdateServiceStub creates.
package unnamed;

import android.os.IBinder;

public final class AppUpdateServiceProxy implements AppUpdateService {
    private final IBinder remote;
    public AppUpdateServiceProxy(IBinder remote) { this.remote = remote; }
    @Override public IBinder asBinder() { return remote; }
}
