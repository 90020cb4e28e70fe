// Stand-in for a type of unknown origin (not served here): a type unnamed.ContextFactory takes.
package unnamed;

public interface RenderContext {}
