// Stand-in for Glide's MultiModelLoaderFactory (under another name): a type unnamed.IdentityModelLoader takes.
package unnamed;

public interface LoaderFactoryProvider {}
