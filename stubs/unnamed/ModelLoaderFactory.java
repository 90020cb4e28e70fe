// Stand-in for Glide's ModelLoaderFactory as unnamed.StringUriLoader and IdentityModelLoader implement it (the 4.11 one also has teardown()).
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<M, D> {
    ModelLoader<M, D> build(MultiModelLoaderFactory registry);
}
