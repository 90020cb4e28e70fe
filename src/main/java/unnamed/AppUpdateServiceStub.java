/*
 * Turns a raw IBinder into an AppUpdateService. A null binder yields null, a binder that already
 * holds a local AppUpdateService is returned as is, and any other binder is wrapped in an
 * AppUpdateServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends BinderStub implements AppUpdateService {
    public static AppUpdateService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface =
                obj.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        if (queryLocalInterface instanceof AppUpdateService) {
            return (AppUpdateService) queryLocalInterface;
        }
        return new AppUpdateServiceProxy(obj);
    }

    protected AppUpdateServiceStub() {
        super(null);
    }
}
