/*
 * Wraps the string read from its ModelStore in a new TableInfo on every get call.
 */
package unnamed;

public final class StringProvider implements ModelSource {
    public final ModelStore source;

    @Override
    public final Object get() {
        return new TableInfo((String) this.source.get());
    }


    public StringProvider(ModelStore source) {
        this.source = source;
    }
}
