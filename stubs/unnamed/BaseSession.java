// Stand-in for a session base of unknown origin (not served here): what unnamed.CachedSessionProxy extends.
package unnamed;

public class BaseSession {
    public BaseSession(Object session) {}
}
