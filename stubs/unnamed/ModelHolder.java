// Stand-in for a Dagger module (not served here): the call unnamed.ModelWrapper makes.
package unnamed;

public interface ModelHolder {
    ModelData getModelData();
}
