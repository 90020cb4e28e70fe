// Stand-in for Firebase's components Dependency (not served here): what unnamed.ComponentFactory declares.
package unnamed;

public final class Dependency {
    public static Dependency of(Class<?> type) { return new Dependency(); }
}
