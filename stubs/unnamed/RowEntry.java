// Stand-in for a protobuf row message of unknown origin (not served here): what unnamed.DatabaseWriteAction builds; no protobuf writer here.
package unnamed;

public final class RowEntry {
    public static RowEntryBuilder newBuilder() { return new RowEntryBuilder(); }
    public byte[] toByteArray() { throw new UnsupportedOperationException("protobuf serialization is not available"); }
}
