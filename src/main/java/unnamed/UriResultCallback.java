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
            reporter.reportUris((ArrayList) uris);
            if (AnalyticsManager.shouldProcess(service) || forceNotify) {
                Iterator it = uris.iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    if (hasNext) {
                        Uri uri = (Uri) it.next();
                        boolean isSpecial = service.isSpecialUri(uri);
                        if (isSpecial) {
                            AnalyticsManager analyticsManager = service;
                            AnalyticsManager analyticsManager2 = service;
                            String string = AnalyticsManager.getSessionId(analyticsManager2);
                            Uri builtUri = AnalyticsManager.buildUri(analyticsManager, uri, string, "1");
                            AnalyticsManager analyticsManager4 = service;
                            AnalyticsManager.getTracker(analyticsManager4).track(builtUri.toString(), null);
                        } else {
                            ConfigKey configKey = FeatureFlags.TRACK_URIS;
                            SettingsManager instance = SettingsManager.getInstance();
                            Boolean flag = (Boolean) instance.get(configKey);
                            boolean flagEnabled = flag.booleanValue();
                            if (flagEnabled) {
                                AnalyticsManager analyticsManager5 = service;
                                AnalyticsManager.getTracker(analyticsManager5).track(uri.toString(), null);
                            }
                        }
                        continue;
                    }
                    break;
                }
            }
        } catch (RemoteException ex5) {
            Logger.e("", ex5);
        }
    }

    public UriResultCallback(AnalyticsManager service, ResultSink reporter, boolean z) {
        this.service = service;
        this.reporter = reporter;
        this.forceNotify = z;
    }
}
