// Stand-in for Glide's Transformation as unnamed.IdentityTransformation implements it (the 4.11 one takes a Context and sizes).
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<A, B> {
    Resource<B> transform(Resource<A> resource, Options options);
}
