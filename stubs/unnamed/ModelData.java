// Stand-in for a Dagger-provided type (not served here): a type unnamed.ModelWrapper passes on.
package unnamed;

public interface ModelData {}
