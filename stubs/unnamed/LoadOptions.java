// Stand-in for Glide's Options (under another name): a type unnamed.IdentityTransformation and StringUriLoader takes.
package unnamed;

public interface LoadOptions {}
