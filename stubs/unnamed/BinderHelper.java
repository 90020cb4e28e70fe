// Stand-in for Play Core's service interface lookup (not served here): the call unnamed.ConnectedCallback makes.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHelper {
    public static IInterface asInterface(IBinder binder) { return AppUpdateServiceStub.asInterface(binder); }
}
