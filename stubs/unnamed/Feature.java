// Stand-in for a feature of unknown origin (not served here): a type unnamed.DisabledFeatureTask takes.
package unnamed;

public interface Feature {}
