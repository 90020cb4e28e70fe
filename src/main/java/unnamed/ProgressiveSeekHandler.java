/*
 * Seeks inside a stream by way of a table of known positions. startSeek stores a table entry as
 * the pending position, and the next read() hands it back encoded as a negative number and clears
 * it. createSeekMap requires that setPosition has been called first.
 */
package unnamed;

public final class ProgressiveSeekHandler implements StreamSeeker {
    public final StreamMetadata dataSource;
    public final SeekTable seekTable;
    public long position;
    public long pendingPosition;

    public ProgressiveSeekHandler(StreamMetadata dataSource, SeekTable seekTable) {
        this.dataSource = dataSource;
        this.seekTable = seekTable;
        position = -1L;
        pendingPosition = -1L;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    // A pending seek is reported as -(position + 2); -1 means nothing pending.
    @Override
    public final long read(StreamInput input) {
        long pending = pendingPosition;
        if (pending >= 0) {
            pendingPosition = -1L;
            // Example: pending 1000 returns -1002, and pending 0 returns -2, which stays distinct
            // from -1.
            return -(pending + 2);
        }
        return -1L;
    }

    @Override
    public final void startSeek(long target) {
        long[] positions = seekTable.positions;
        // The pending value is always a table entry, not the raw target, so a seek can only land
        // on positions the table lists.
        pendingPosition = positions[ArrayUtils.binarySearchFloor(positions, target, true, true)];
    }

    @Override
    public final PositionMap createSeekMap() {
        // Throws unless setPosition has replaced the -1 marker set in the constructor.
        androidx.core.util.Preconditions.checkState(position != -1);
        return new TablePositionMap(dataSource, position);
    }
}
