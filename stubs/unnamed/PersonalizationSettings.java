// Stand-in for the ads SDK's personalization store (not served here): the setting unnamed.SetPaidv2PersonalizationEnabledHandler writes.
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class PersonalizationSettings {
    private static PersonalizationSettings instance;
    private boolean personalizationEnabled;
    public static synchronized PersonalizationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PersonalizationSettings();
        }
        return instance;
    }
    public void setPersonalizationEnabled(boolean enabled) throws IOException { personalizationEnabled = enabled; }
}
