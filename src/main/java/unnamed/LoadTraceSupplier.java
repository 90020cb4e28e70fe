/*
 * Each get() builds a new TraceSpec named t_load_as with stages PRELOADED_LOADER and RENDERER.
 */
package unnamed;

public final class LoadTraceSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        return new TraceSpec("t_load_as", LoadStage.PRELOADED_LOADER, LoadStage.RENDERER);
    }

    public static LoadTraceSupplier getInstance() {
        return LoadTraceSupplierHolder.instance();
    }
}
