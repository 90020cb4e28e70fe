/*
 * Splits an AC-4 elementary stream into samples for one audio track. consume runs a three-step
 * state machine held in state: 0 scans for the two-byte sync word (172 followed by 64 or 65), 1
 * gathers a 16-byte header and parses it, and 2 copies the rest of the frame to the output.
 * createTracks must run before consume, because consume requires output to be set. setTimestamp
 * supplies the start time, which each completed frame then advances by its duration, and reset
 * returns the reader to scanning.
 */
package unnamed;

public final class Ac4Reader implements ElementaryStreamReader {

    public String formatId;

    public TrackOutput output;

    public long frameDurationUs;

    public Format format;

    public int frameSize;

    /**
     * bitstreamBuffer and headerBuffer share one 16-byte array, so bytes written through
     * headerBuffer are what the bit parser reads.
     */
    public final ParsableBitArray bitstreamBuffer = new ParsableBitArray(new byte[16], 16);

    public final ParsableByteArray headerBuffer = new ParsableByteArray(bitstreamBuffer.data);

    public final String trackLanguage;

    public int state = 0;

    public int bytesRead = 0;

    public boolean hasSyncByte = false;

    /**
     * This value marks an unknown timestamp; while it holds, frames are written without sample
     * metadata.
     */
    public long timeUs = -9223372036854775807L;

    public Ac4Reader(String language) {

        this.trackLanguage = language;
    }

    @Override
    public final void consume(ParsableByteArray data) {
        Assertions.checkNotNull(output);
        while (data.bytesLeft() > 0) {
            int state = this.state;
            if (state != 0) {
                if (state != 1) {
                    // State 2: frameSize includes the 16 header bytes already counted in
                    // bytesRead, so for a frameSize of 1000 another 984 bytes are copied, possibly
                    // across several calls.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
                    output.sampleData(data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        if (timeUs != -9223372036854775807L) {
                            // Metadata covers the whole frame and is only written once a timestamp
                            // is known; the next frame's time is this one plus frameDurationUs.
                            output.sampleMetadata(timeUs, 1, frameSize, 0, null);
                            timeUs += frameDurationUs;
                        }
                        this.state = 0;
                    }
                }
                else {
                    byte[] byteArray = headerBuffer.getData();
                    // State 1 fills the header up to 16 bytes, continuing from index 2 because the
                    // sync word was already stored there.
                    int bytesToRead = Math.min(data.bytesLeft(), 16 - bytesRead);
                    data.readBytes(byteArray, bytesRead, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == 16) {
                        bitstreamBuffer.setPosition(0);
                        SyncFrameInfo syncFrameInfo = Ac4Util.parseSyncFrameInfo(bitstreamBuffer);

                        Format format = this.format;
                        // A format is built and sent only when there is none yet or the channel
                        // count, sample rate or MIME type differs, so identical headers don't
                        // announce the format again.
                        if (format == null
                                || format.channelCount != 2
                                || syncFrameInfo.sampleRate != format.sampleRate
                                || !"audio/ac4".equals(format.sampleMimeType)) {
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.setId(formatId);
                            formatBuilder.setSampleMimeType("audio/ac4");
                            formatBuilder.setChannelCount(2);
                            formatBuilder.setSampleRate(syncFrameInfo.sampleRate);
                            formatBuilder.setLanguage(trackLanguage);
                            this.format = formatBuilder.build();
                            output.format(this.format);
                        }
                        this.frameSize = syncFrameInfo.frameSize;
                        // For example, 2048 samples at 48000 Hz give 2048 * 1000000 / 48000 =
                        // 42666 µs, since integer division truncates.
                        this.frameDurationUs = syncFrameInfo.sampleCount * 1000000L
                                / this.format.sampleRate;
                        // Rewinds so the whole header, sync word included, is written to the
                        // output as the start of the frame.
                        headerBuffer.setPosition(0);
                        output.sampleData(headerBuffer, 16);
                        this.state = 2;
                    }
                }
            }
            else {
                // hasSyncByte survives between calls, so a sync word split across two data chunks
                // is still found.
                while (data.bytesLeft() > 0) {
                    if (!hasSyncByte) {
                        hasSyncByte = data.readUnsignedByte() == 172;
                    }
                    else {
                        int secondSyncByte = data.readUnsignedByte();
                        // A second 172 is kept as a possible first sync byte, so the sequence 172,
                        // 172, 64 still syncs.
                        hasSyncByte = secondSyncByte == 172;
                        if (secondSyncByte == 64 || secondSyncByte == 65) {
                            this.state = 1;
                            // -84 is 172 as a signed byte; both sync bytes go into the header so
                            // the parser sees a complete frame start.
                            headerBuffer.getData()[0] = -84;
                            headerBuffer.getData()[1] = (byte) (secondSyncByte == 65 ? 65 : 64);
                            bytesRead = 2;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void createTracks(
            ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        // A new id must be generated before the format and track ids are read; the track is
        // requested with type 1.
        idGenerator.generateNewId();
        formatId = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getTrackId(), 1);
    }

    @Override
    public final void onPacketFinished() {
        return;
    }

    @Override
    public final void reset() {
        // format is kept, so after a reset a matching header does not send the format again.
        state = 0;
        bytesRead = 0;
        hasSyncByte = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void setTimestamp(long timeUs, int flags) {
        // Unknown timestamps are ignored and the running time is kept.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }
}
