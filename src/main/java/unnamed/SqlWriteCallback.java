/*
 * Callback that takes a SQLiteDatabase as its untyped argument and runs the stored migrator's
 * migrateTable for the stored table and name. It always returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SqlWriteCallback implements SqlCallback {
    public final DatabaseMigrator writer;
    public final TableInfo table;
    public final String tableName;

    @Override
    public final Object execute(Object obj) {
        // Any argument that is not a SQLiteDatabase fails this cast with a ClassCastException.
        this.writer.migrateTable((SQLiteDatabase) obj, this.table, this.tableName);
        return null;
    }

    public SqlWriteCallback(DatabaseMigrator writer, TableInfo table, String tableName) {
        this.writer = writer;
        this.table = table;
        this.tableName = tableName;
    }
}
