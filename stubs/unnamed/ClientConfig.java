// Stand-in for the ads SDK's client configuration (not served here): a type unnamed.LazyClientProvider takes.
package unnamed;

public interface ClientConfig {}
