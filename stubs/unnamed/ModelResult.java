// Stand-in for a Dagger-provided value (not served here): the one unnamed.ModelWrapper builds.
package unnamed;

public final class ModelResult {
    public ModelResult(ModelData data) {}
}
