// Stand-in for Firebase's DependencyException (not served here): what unnamed.DependencyCycleException extends.
package unnamed;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) { super(message); }
}
