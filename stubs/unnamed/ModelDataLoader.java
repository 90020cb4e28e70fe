// Stand-in for Glide's ModelLoader (the 4.11 one takes Options): what unnamed.IdentityModelLoader implements.
package unnamed;

public interface ModelDataLoader<M, D> {
    LoadResult<D> buildLoadData(M model, int width, int height, LoadSettings options);
    boolean handles(M model);
    class LoadResult<D> {
        public LoadResult(ModelKey sourceKey, ModelDataFetcher<D> fetcher) {}
    }
}
