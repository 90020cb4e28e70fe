/*
 * Glide ModelLoader that passes each model through unchanged: buildLoadData wraps the model in a
 * fetcher whose loadData hands that same object to the callback. handles accepts every model, and
 * the factory's build returns the shared loader, so a single stateless instance serves every model
 * type through unchecked casts. Fetched data is reported as LOCAL, and cleanup and cancel have
 * nothing to release.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A model loader that returns its input as the output.
 *
 * @param <Model> The type of input model that will be returned as the output.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * Holds no fields, so this one instance is cast to every Model type by getInstance.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /** A factory that always returns the same loader. */
    public static class IdentityFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final IdentityFactory<?> INSTANCE = new IdentityFactory<>();

        @Deprecated
        public IdentityFactory() {}

        @SuppressWarnings("unchecked")
        public static <T> IdentityFactory<T> getInstance() {
            return (IdentityFactory<T>) IdentityFactory.INSTANCE;
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory provider) {
            return IdentityModelLoader.getInstance();
        }
    }

    @Deprecated
    public IdentityModelLoader() {}

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) IdentityModelLoader.INSTANCE;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height,
                                               Options options) {
        // ObjectKey compares by the model's equals and hashCode, so equal models share a cache key
        // whatever width, height and options are requested.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, which can be a subclass of Model.
            return (Class<Model>) model.getClass();
        }

        // Do nothing.
        @Override
        public void cleanup() {}

        // Do nothing.
        @Override
        public void cancel() {}

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority,
                             DataFetcher.DataCallback<? super Model> callback) {
            // Hands the model to the callback at once, on the calling thread, with no failure
            // path.
            callback.onDataReady(model);
        }
    }
}
