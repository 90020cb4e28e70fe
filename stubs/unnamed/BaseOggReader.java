// Stand-in for ExoPlayer's StreamReader (not served here): what unnamed.OpusReader overrides and calls.
package unnamed;

public abstract class BaseOggReader {
    /** The stream's sample rate, set by whoever reads the headers. */
    public int sampleRate;
    public void resetState(boolean headerData) {}
    public long granuleToTimeUs(long granule) { return granule * 1000000L / sampleRate; }
    public abstract long getTimeUs(ParsableByteArray packet);
    public abstract boolean readHeaders(ParsableByteArray packet, long position, OutputHolder holder)
            throws ParserException;
}
