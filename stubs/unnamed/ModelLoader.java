// Stand-in for Glide's ModelLoader as unnamed.StringUriLoader implements it (the 4.11 one takes Options).
package unnamed;

public interface ModelLoader<M, D> {
    LoadData<D> buildLoadData(M model, int width, int height, LoadOptions options);
    boolean handles(M model);
}
