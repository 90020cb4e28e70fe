/*
 * Transformation that returns the given resource unchanged and ignores the options; one shared
 * instance serves every type.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class IdentityTransformation<Z> implements Transformation<Z, Z> {
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transformation<Z, Z> identity() {
        // The unchecked cast holds because transform never inspects or creates a value of Z.
        return (Transformation<Z, Z>) IDENTITY;
    }

    @Override
    public Resource<Z> transform(Resource<Z> resource, Options loadOptions) {
        return resource;
    }
}
