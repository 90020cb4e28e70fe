// Stand-in for a session type of unknown origin (not served here): a type unnamed.CachedSessionProxy takes.
package unnamed;

public interface SessionConfig {}
