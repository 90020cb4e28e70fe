// Stand-in for a result of unknown origin (not served here): the one unnamed.DelegatingCallable builds.
package unnamed;

public final class SourceResult {
    public SourceResult(Object value) {}
}
