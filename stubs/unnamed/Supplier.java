// Stand-in for Guava's Supplier (not served here): the method unnamed.DefaultValueSupplier implements.
package unnamed;

public interface Supplier {
    Object get();
}
