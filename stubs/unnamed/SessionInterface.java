// Stand-in for a session type of unknown origin (not served here): the interface unnamed.CachedSessionProxy implements.
package unnamed;

public interface SessionInterface {}
