// Stand-in for the ads SDK's flags (not served here): the one unnamed.LazyClientProvider reads.
package unnamed;

public final class ClientSettings {
    public static final ConfigKey fallbackSetting = new ConfigKey(null);
}
