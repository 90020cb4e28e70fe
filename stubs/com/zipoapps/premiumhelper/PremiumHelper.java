package com.zipoapps.premiumhelper;

import android.util.Log;

/**
 * Stand-in for the premium/analytics library, which is not available to the build. It sells
 * nothing (no user is premium) and writes analytics events to the log.
 */
public final class PremiumHelper {
    private static final PremiumHelper INSTANCE = new PremiumHelper();
    private final Analytics analytics = new Analytics();

    private PremiumHelper() {
    }

    /** The single instance. */
    public static PremiumHelper L() {
        return INSTANCE;
    }

    /** The analytics of the instance. */
    public Analytics E() {
        return analytics;
    }

    public static final class Analytics {
        /** Logs an event by name. */
        public void X(String event) {
            Log.d("PremiumHelper", "event " + event);
        }
    }
}
