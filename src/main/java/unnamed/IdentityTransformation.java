package unnamed;

public class IdentityTransformation<Z> implements Transformation<Z, Z> {
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transformation<Z, Z> identity() {
        return (Transformation<Z, Z>) IDENTITY;
    }

    @Override
    public LoadedResource<Z> transform(LoadedResource<Z> resource, LoadOptions loadOptions) {
        return resource;
    }
}
