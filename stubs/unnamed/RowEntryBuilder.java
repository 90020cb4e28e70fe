// Stand-in for a protobuf row builder of unknown origin (not served here): the calls unnamed.DatabaseWriteAction makes.
package unnamed;

public final class RowEntryBuilder {
    public void setRowId(long rowId) {}
    public Object build() { return new RowEntry(); }
}
