/*
 * Runnable that, when run, passes the stored event together with the value of b.m() on the service
 * to D on b.N().
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceEvent event;

    public ServiceTask(AppMeasurementDynamiteService service, ServiceEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.b.N().D(this.event, this.service.b.m());
    }
}
