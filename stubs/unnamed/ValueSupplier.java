// Stand-in for Dagger's Factory (not served here): the method unnamed.ValueHolder, LoadTraceSupplier and ValueSupplier2 implement.
package unnamed;

public interface ValueSupplier {
    Object get();
}
