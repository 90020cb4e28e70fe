// Stand-in for a Dagger-provided value (not served here): the one unnamed.ProviderFactory builds.
package unnamed;

public final class ConfigImpl {
    public ConfigImpl(int first, int second, int third) {}
}
