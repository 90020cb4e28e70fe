package unnamed;

public final class ValueHolder implements ValueSupplier {
    public final Value value;

    @Override
    public final Object get() {
        Value result = this.value;
        return result;
    }

    public ValueHolder(Value value) {
        this.value = value;
    }
}
