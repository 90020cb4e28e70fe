// Stand-in for a Dagger-provided value (not served here): the one unnamed.StringProvider builds.
package unnamed;

public final class TableInfo {
    public TableInfo(String name) {}
}
