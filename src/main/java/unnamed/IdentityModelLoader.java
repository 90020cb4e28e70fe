package unnamed;

/**
 * A model loader that returns its input as the output.
 *
 * @param <Model> The type of input model that will be returned as the output.
 */
public class IdentityModelLoader<Model> implements ModelDataLoader<Model, Model> {
    /**
     * Generics are erased, so this one stateless instance serves every Model type.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /** A factory that always returns the same loader. */
    public static class IdentityFactory<Model> implements ModelDataLoaderFactory<Model, Model> {
        public static final IdentityFactory<?> INSTANCE = new IdentityFactory<>();

        @Deprecated
        public IdentityFactory() {}

        @SuppressWarnings("unchecked")
        public static <T> IdentityFactory<T> getInstance() {
            // The unchecked cast holds because the factory keeps no Model-typed state.
            return (IdentityFactory<T>) IdentityFactory.INSTANCE;
        }

        @Override
        public ModelDataLoader<Model, Model> build(LoaderFactoryProvider provider) {
            return IdentityModelLoader.getInstance();
        }
    }

    /**
     * Deprecated in favour of getInstance(), which returns the shared instance.
     */
    @Deprecated
    public IdentityModelLoader() {}

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) IdentityModelLoader.INSTANCE;
    }

    @Override
    public ModelDataLoader.LoadResult<Model> buildLoadData(Model model, int width, int height,
                                               LoadSettings options) {
        // The key is built from the model itself; no data is fetched or converted.
        return new ModelDataLoader.LoadResult<>(new ModelKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model.
        return true;
    }

    public static class IdentityDataFetcher<Model> implements ModelDataFetcher<Model> {
        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // Reports the model's runtime class; a null model throws NullPointerException here.
            return (Class<Model>) model.getClass();
        }

        // Do nothing.
        @Override
        public void cleanup() {}

        // Do nothing.
        @Override
        public void cancel() {}

        @Override
        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }

        @Override
        public void loadData(LoadPriority priority,
                             ModelDataFetcher.DataReadyCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread, which is why cancel and cleanup have
            // nothing to do.
            callback.onDataReady(model);
        }
    }
}
