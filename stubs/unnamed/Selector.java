// Stand-in for a selector of unknown origin (not served here): the type unnamed.ContextFactory returns.
package unnamed;

public interface Selector {}
