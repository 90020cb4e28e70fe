package unnamed;

import java.util.List;

public final class DefaultValueSupplier implements Supplier {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        List defaults = Defaults.DEFAULT_LIST;
        return DefaultValueFactory.create();
    }
}
