// Stand-in for a SQLite store of unknown origin (not served here): the calls unnamed.DatabaseWriteAction makes; its schema is not known here.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTables {
    public static void prepare(SQLiteDatabase database, boolean first, boolean second) {
        throw new UnsupportedOperationException("the store's schema is not available");
    }
    public static void insertEntry(SQLiteDatabase database, long rowId, byte[] entry) {
        throw new UnsupportedOperationException("the store's schema is not available");
    }
}
