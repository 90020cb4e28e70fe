/*
 * A FeatureTask for the given feature whose isEnabled() always returns false.
 */
package unnamed;

public final class DisabledFeatureTask extends FeatureTask {

    public DisabledFeatureTask(Feature skippedFeature) {
        super(skippedFeature);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
