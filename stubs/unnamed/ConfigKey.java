// Stand-in for the ads SDK's flag (not served here): the reads unnamed.LazyClientProvider and UriResultCallback make.
package unnamed;

public final class ConfigKey {
    public final Object defaultValue;
    public ConfigKey(Object defaultValue) { this.defaultValue = defaultValue; }
    public Object get() { return SettingsManager.getInstance().get(this); }
}
