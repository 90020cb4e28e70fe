// Stand-in for the ads SDK's viewability listener (not served here): the method unnamed.ActiveViewReporter implements.
package unnamed;

public interface ViewabilityObserver {
    void onUpdate(ViewabilityEvent event);
}
