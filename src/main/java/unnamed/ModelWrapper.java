package unnamed;

/**
 * A {@link ModelSource} backed by a {@link ModelStore}.
 */
public final class ModelWrapper implements ModelSource {
    public final ModelStore source;

    public ModelWrapper(ModelStore source) {
        this.source = source;
    }

    @Override
    public final ModelResult toModel() {
        return new ModelResult(((ModelHolder) source).getModelData());
    }
}
