// Stand-in for a Dagger-provided type (not served here): a type unnamed.ValueHolder passes on.
package unnamed;

public interface Value {}
