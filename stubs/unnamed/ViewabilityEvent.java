// Stand-in for the ads SDK's viewability event (not served here): the field unnamed.ActiveViewReporter reads.
package unnamed;

public final class ViewabilityEvent {
    public boolean isVisible;
}
