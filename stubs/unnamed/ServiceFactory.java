// Stand-in for Dagger's generated module factory (not served here): the one unnamed.ComponentBuilder2 creates.
package unnamed;

public final class ServiceFactory {}
