// Stand-in for the ads SDK's sampling settings (not served here): the ones unnamed.ValueSupplier2 builds.
package unnamed;

public final class SamplingSettings {
    public SamplingSettings(int first, int second, int third) {}
}
