// Stand-in for a selector of unknown origin (not served here): the one unnamed.ContextFactory creates.
package unnamed;

public final class DefaultSelector implements Selector {}
