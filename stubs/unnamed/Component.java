// Stand-in for Firebase's LibraryVersion (not served here): what unnamed.ComponentFactory creates.
package unnamed;

public final class Component {
    public static Component of(String name, String version) { return new Component(); }
}
