package unnamed;

public final class StringProvider implements ModelSource {
    public final ModelStore source;

    @Override
    public final Object get() {
        String key = (String)this.source.get(); // casted from Object
        return new TableInfo(key);
    }


    public StringProvider(ModelStore source) {
        this.source = source;
    }
}
