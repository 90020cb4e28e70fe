/*
 * Shared singleton supplier whose get calls DefaultValueFactory.create on every request.
 */
package unnamed;

public final class DefaultValueSupplier implements Supplier {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        return DefaultValueFactory.create();
    }
}
