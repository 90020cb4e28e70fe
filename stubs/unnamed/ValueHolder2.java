// Stand-in for a Dagger-provided type (not served here): a type unnamed.SetSupplier passes on.
package unnamed;

public interface ValueHolder2 {}
