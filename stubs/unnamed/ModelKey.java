// Stand-in for Glide's ObjectKey (under another name): the key unnamed.IdentityModelLoader builds.
package unnamed;

public final class ModelKey {
    public ModelKey(Object object) {}
}
