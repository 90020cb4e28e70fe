// Stand-in for a renderer of unknown origin (not served here): the one unnamed.ContextFactory creates.
package unnamed;

public final class Renderer {
    public Renderer(RenderContext context, RenderParams params, RenderOptions options) {}
}
