// Stand-in for a SQLite store type of unknown origin (not served here): a type unnamed.ProtoBuilderImpl takes.
package unnamed;

public interface ProtoSource {}
