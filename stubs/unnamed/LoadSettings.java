// Stand-in for Glide's Options (under another name): a type unnamed.IdentityModelLoader takes.
package unnamed;

public interface LoadSettings {}
