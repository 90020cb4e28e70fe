// Stand-in for Glide's ModelLoaderFactory as unnamed.StringUriLoader implements it (the 4.11 one also has teardown()).
package unnamed;

public interface ModelLoaderFactory<M, D> {
    ModelLoader<M, D> build(Registry registry);
}
