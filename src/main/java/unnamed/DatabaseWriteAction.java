/*
 * SqlCallback that, unless its source reports shouldSkip, serializes a RowEntry holding only rowId
 * and inserts those bytes under rowId into the database passed to execute.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWriteAction implements SqlCallback {
  public final long rowId;
  public final ProtoBuilderImpl source;

  public DatabaseWriteAction(ProtoBuilderImpl source, long rowId) {
    this.source = source;
    this.rowId = rowId;
  }

  @Override
  public final Object execute(Object writableDb) {
    // Any argument that is not a SQLiteDatabase throws ClassCastException.
    SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) writableDb;
    if (!this.source.shouldSkip()) {
      RowEntryBuilder entryBuilder = RowEntry.newBuilder();
      entryBuilder.setRowId(rowId);
      byte[] entryBytes = ((RowEntry) entryBuilder.build()).toByteArray();
      DatabaseTables.prepare(sqLiteDatabase, false, false);
      DatabaseTables.insertEntry(sqLiteDatabase, rowId, entryBytes);
    }
    return null;
  }
}
