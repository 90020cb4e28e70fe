/*
 * Each get() returns a new SamplingSettings(1001, 1002, 1003).
 */
package unnamed;

public final class ValueSupplier2 implements ValueSupplier {

    public static ValueSupplier2 getInstance() {
        return ValueSupplier2Holder.instance();
    }

    @Override
    public final Object get() {
        return new SamplingSettings(1001, 1002, 1003);
    }
}
