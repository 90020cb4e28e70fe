// Stand-in for a presenter of unknown origin (not served here): the one unnamed.ContextFactory creates.
package unnamed;

public final class PresenterWrapper {
    public PresenterWrapper(PresenterHolder holder) {}
}
