// Stand-in for a SQLite store callback of unknown origin (not served here): the method unnamed.DatabaseWriteAction and SqlWriteCallback implement.
package unnamed;

public interface SqlCallback {
    Object execute(Object database);
}
