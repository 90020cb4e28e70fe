// Stand-in for Hilt's generated component holder base (not served here): what unnamed.ComponentBundle extends.
package unnamed;

public abstract class ComponentBundleBase {}
