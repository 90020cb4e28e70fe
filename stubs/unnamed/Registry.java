// Stand-in for Glide's MultiModelLoaderFactory (under another name): the call unnamed.StringUriLoader makes.
package unnamed;

public interface Registry {
    <M, D> ModelLoader<M, D> getModelLoader(Class<M> modelClass, Class<D> dataClass);
}
