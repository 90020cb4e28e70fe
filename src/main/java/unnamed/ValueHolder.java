/*
 * Supplier that returns the Value given at construction on every get.
 */
package unnamed;

public final class ValueHolder implements ValueSupplier {
    public final Value value;

    @Override
    public final Object get() {
        return this.value;
    }

    public ValueHolder(Value value) {
        this.value = value;
    }
}
