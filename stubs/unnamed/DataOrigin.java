// Stand-in for Glide's DataSource (under another name): the value unnamed.IdentityModelLoader reports.
package unnamed;

public enum DataOrigin {
    LOCAL
}
