// Stand-in for the ads SDK's flags (not served here): the ones unnamed.AttestationTokenTask, LazyClientProvider and UriResultCallback read.
package unnamed;

public final class FeatureFlags {
    public static final ConfigKey ATTESTATION_TIMEOUT = new ConfigKey(2000L);
    public static final ConfigKey TRACK_URIS = new ConfigKey(false);
    public static final ConfigKey clientSetting = new ConfigKey(null);
}
