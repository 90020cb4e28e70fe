// Stand-in for play-services' ObjectWrapper (not served here): no binder to cross here, so the object is passed as is.
package unnamed;

public final class ObjectWrappers {
    public static Object wrap(Object object) { return object; }
}
