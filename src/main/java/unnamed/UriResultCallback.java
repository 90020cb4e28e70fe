/*
 * Passes a list of URIs to a ResultSink and, when allowed, reports each one to the
 * AnalyticsManager's tracker. onResult expects an ArrayList of Uri. Errors reach the same sink
 * with an "Internal error: " prefix, and a RemoteException from the sink is logged, not rethrown.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.Nonnull;

public final class UriResultCallback implements ResultCallback3 {
    public final ResultSink reporter;
    public final boolean forceNotify;
    public final AnalyticsManager service;

    @Override
    public final void onError(Throwable e) {
        try {
            reporter.report("Internal error: " + e.getMessage());
        } catch (RemoteException ex) {
            Logger.e("", ex);
        }
    }

    @Override
    public final void onResult(@Nonnull Object value) {
        ArrayList uris = (ArrayList) value;
        try {
            reporter.reportUris(uris);
            // Tracking needs either the service's approval or forceNotify set at construction, and
            // happens only after reportUris succeeds; a RemoteException there skips the loop.
            if (AnalyticsManager.shouldProcess(service) || forceNotify) {
                Iterator it = uris.iterator();
                while (it.hasNext()) {
                    Uri uri = (Uri) it.next();
                    // Special URIs are rebuilt with the service's session id and "1" and always
                    // tracked; other URIs are tracked unchanged only while the TRACK_URIS flag is
                    // on.
                    if (service.isSpecialUri(uri)) {
                        Uri builtUri = AnalyticsManager.buildUri(service, uri, AnalyticsManager.getSessionId(service), "1");
                        AnalyticsManager.getTracker(service).track(builtUri.toString(), null);
                    } else if ((Boolean) SettingsManager.getInstance().get(FeatureFlags.TRACK_URIS)) {
                        AnalyticsManager.getTracker(service).track(uri.toString(), null);
                    }
                }
            }
        } catch (RemoteException ex) {
            Logger.e("", ex);
        }
    }

    public UriResultCallback(AnalyticsManager service, ResultSink reporter, boolean forceNotify) {
        this.service = service;
        this.reporter = reporter;
        this.forceNotify = forceNotify;
    }
}
