// Stand-in for a provider of unknown origin (not served here): the one unnamed.ContextFactory creates.
package unnamed;

public final class Provider {
    public Provider(Config config) {}
    public static class Config {}
}
