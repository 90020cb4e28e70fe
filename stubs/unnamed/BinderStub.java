// Stand-in for an AIDL Stub base (not served here): what unnamed.AppUpdateServiceStub extends.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) { attachInterface(this, descriptor); }
    @Override public IBinder asBinder() { return this; }
}
