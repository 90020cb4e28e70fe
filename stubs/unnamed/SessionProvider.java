// Stand-in for a session source of unknown origin (not served here): the shared session unnamed.CachedSessionProxy wraps.
package unnamed;

public final class SessionProvider {
    private static final Object SESSION = new Object();
    public static Object provideSession() { return SESSION; }
}
