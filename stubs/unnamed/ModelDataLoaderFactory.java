// Stand-in for Glide's ModelLoaderFactory (the 4.11 one also has teardown()): what unnamed.IdentityModelLoader implements.
package unnamed;

public interface ModelDataLoaderFactory<M, D> {
    ModelDataLoader<M, D> build(LoaderFactoryProvider provider);
}
