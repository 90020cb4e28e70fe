// Stand-in for Glide's Transformation as unnamed.IdentityTransformation implements it (the 4.11 one takes a Context and sizes).
package unnamed;

public interface Transformation<A, B> {
    LoadedResource<B> transform(LoadedResource<A> resource, LoadOptions options);
}
