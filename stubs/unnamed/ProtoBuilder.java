// Stand-in for a SQLite store writer of unknown origin (not served here): what unnamed.ProtoBuilderImpl extends.
package unnamed;

public class ProtoBuilder {
    public ProtoBuilder(ProtoSource source, ProtoInput input) {}
    public boolean shouldSkip() { return false; }
}
