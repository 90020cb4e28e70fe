// Stand-in for play-services-measurement's AppMeasurementDynamiteService (not served here): the obfuscated path unnamed.ServiceTask calls.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public Core b;
    public interface Core {
        Dispatcher N();
        Object m();
    }
    public interface Dispatcher {
        void D(Object event, Object target);
    }
}
