// Stand-in for a feature task of unknown origin (not served here): what unnamed.DisabledFeatureTask extends.
package unnamed;

public abstract class FeatureTask {
    public FeatureTask(Feature feature) {}
    public abstract boolean isEnabled();
}
