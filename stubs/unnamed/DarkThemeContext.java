// Stand-in for a themed context of unknown origin (not served here): the dark one unnamed.ContextFactory creates.
package unnamed;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

public final class DarkThemeContext extends ContextThemeWrapper {
    public DarkThemeContext(ContextThemeWrapper base, int theme) {
        super(base, theme);
        Configuration night = new Configuration();
        night.uiMode = Configuration.UI_MODE_NIGHT_YES;
        applyOverrideConfiguration(night);
    }
}
