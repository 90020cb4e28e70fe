// Stand-in for Dagger's InstanceHolder (not served here): the factory instance unnamed.ProviderFactory.create returns.
package unnamed;

public final class ConfigFactory {
    private static final ProviderFactory INSTANCE = new ProviderFactory();
    public static ProviderFactory create() { return INSTANCE; }
}
