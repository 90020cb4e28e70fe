// Stand-in for Glide's Resource (under another name): the type unnamed.IdentityTransformation passes through.
package unnamed;

public interface LoadedResource<Z> {}
