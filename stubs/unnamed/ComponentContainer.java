// Stand-in for Firebase's ComponentContainer (not served here): the call unnamed.ComponentFactory makes.
package unnamed;

public interface ComponentContainer {
    Object get(Class type);
}
