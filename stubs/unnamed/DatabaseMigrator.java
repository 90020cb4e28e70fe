// Stand-in for a SQLite store migrator of unknown origin (not served here): the call unnamed.SqlWriteCallback makes.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigrator {
    void migrateTable(SQLiteDatabase database, TableInfo table, String tableName);
}
