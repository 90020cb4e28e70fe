// Stand-in for a selector of unknown origin (not served here): the one unnamed.ContextFactory creates.
package unnamed;

public final class CompositeSelector implements Selector {
    public CompositeSelector(Provider provider, SelectorConfig config) {}
}
