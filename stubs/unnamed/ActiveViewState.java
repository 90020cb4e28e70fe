// Stand-in for the ads SDK's active view snapshot (not served here): the fields unnamed.ActiveViewReporter writes.
package unnamed;

public final class ActiveViewState {
    public boolean visible;
    public long timestamp;
    public ViewabilityEvent event;
}
