// Stand-in for Glide's Priority (under another name): a type unnamed.IdentityModelLoader takes.
package unnamed;

public interface LoadPriority {}
