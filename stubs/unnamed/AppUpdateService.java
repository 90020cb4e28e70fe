// Stand-in for Play Core's IAppUpdateService (not served here): the interface unnamed.AppUpdateServiceStub returns.
package unnamed;

import android.os.IInterface;

public interface AppUpdateService extends IInterface {}
