// Stand-in for the ads SDK's load context (not served here): a type unnamed.NoOpAdListener takes.
package unnamed;

public interface AdLoadContext {}
