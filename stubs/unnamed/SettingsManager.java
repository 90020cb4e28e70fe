// Stand-in for the ads SDK's flag store (not served here): no server flags here, so each flag keeps its default.
package unnamed;

public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    public static SettingsManager getInstance() { return INSTANCE; }
    public Object get(ConfigKey key) { return key.defaultValue; }
}
