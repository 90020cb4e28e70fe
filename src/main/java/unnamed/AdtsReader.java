/*
 * Splits a byte stream into audio frames and passes them to one track output. consume runs a
 * three-state machine whose state lives in fields. State 0 scans for any of four 32-bit sync
 * words, state 1 collects an 18-byte header, and any other state copies the rest of the frame
 * straight through. The first complete header builds the track format once via
 * DtsUtil.buildFormat, and every header gives the frame size and duration. createTracks must run
 * before consume; timestamps arrive through packetStarted, and each emitted frame moves the
 * running time on by one frame duration.
 */
package unnamed;

public final class AdtsReader implements ElementaryStreamReader {
    public final String language;
    /**
     * Holds the sync word plus the rest of the 18-byte header while it is assembled, possibly
     * across several calls to consume.
     */
    public final ParsableByteArray headerBuffer;
    public String formatId;
    public TrackOutput trackOutput;
    public int state = 0;
    /**
     * Counts bytes of the current frame taken so far, header included: 4 to 18 in state 1, then on
     * up to frameSize.
     */
    public int bytesRead;
    /**
     * Rolling window over the last four bytes read while searching; it is reset to 0 after each
     * match so the next search starts clean.
     */
    public int syncWord;
    public long frameDurationUs;
    public int frameSize;
    // -9223372036854775807L marks an unset time
    public long timeUs = -9223372036854775807L;
    /**
     * Built from the first full header and kept for the reader's lifetime; reset leaves it in
     * place, so the track format is sent only once.
     */
    public Format format;

    public AdtsReader(String language) {
        this.headerBuffer = new ParsableByteArray(new byte[18]);
        this.language = language;
    }

    @Override
    public final void seek() {
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        // generateNewId must come first, since the format id and track id read below belong to the
        // id it creates.
        idGenerator.generateNewId();
        this.formatId = idGenerator.getFormatId();
        this.trackOutput = extractorOutput.track(idGenerator.getTrackId(), 1);
    }

    @Override
    public final void reset() {
        this.state = 0;
        this.bytesRead = 0;
        this.syncWord = 0;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void packetStarted(long pesTimeUs, int flags) {
        // An unset time leaves the running timestamp alone, so frames in a packet without one
        // continue from the previous frame's time.
        if (pesTimeUs != -9223372036854775807L) {
            this.timeUs = pesTimeUs;
        }

    }

    @Override
    public final void consume(ParsableByteArray data) {
        // createTracks must have been called before any data arrives.
        Assertions.checkNotNull(this.trackOutput);

        // Each pass handles one state, so one call may cross several frames; when the data runs
        // out, whatever state was reached resumes on the next call.
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0: {
                    // Scan byte by byte until one of the four frame sync words is found
                    while (data.bytesLeft() > 0) {
                        // Shifting left by 8 drops the oldest byte, so the int holds the last four
                        // bytes in stream order.
                        this.syncWord = (this.syncWord << 8) | data.readUnsignedByte();
                        int syncWord = this.syncWord;
                        if (syncWord != 2147385345 && syncWord != -25230976 && syncWord != 536864768 && syncWord != -14745368) {
                            continue;
                        }
                        // The sync bytes were consumed into the int, so they are written back to
                        // the front of the header buffer, which is later sent as part of the
                        // sample.
                        byte[] headerData = this.headerBuffer.getData();
                        headerData[0] = (byte) (syncWord >> 24 & 255);
                        headerData[1] = (byte) (syncWord >> 16 & 255);
                        headerData[2] = (byte) (syncWord >> 8 & 255);
                        headerData[3] = (byte) (syncWord & 255);
                        this.bytesRead = 4;
                        this.syncWord = 0;
                        this.state = 1;
                        // Leaves the scan loop; the outer loop then continues in state 1 with
                        // whatever data remains.
                        break;
                    }
                    break;
                }
                case 1: {
                    byte[] headerData = this.headerBuffer.getData();
                    // Reads only what is still missing, so a header split across calls is
                    // completed on a later call.
                    int bytesToRead = Math.min(data.bytesLeft(), 18 - this.bytesRead);
                    data.readBytes(headerData, this.bytesRead, bytesToRead);
                    this.bytesRead += bytesToRead;
                    if (this.bytesRead != 18) {
                        break;
                    }

                    byte[] frame = this.headerBuffer.getData();
                    if (this.format == null) {
                        this.format = DtsUtil.buildFormat(frame, this.formatId, this.language, null);
                        this.trackOutput.format(this.format);
                    }

                    // The header's first byte, the top byte of whichever sync word matched, picks
                    // one of four bit layouts for the size and block fields.
                    byte firstByte = frame[0];
                    int frameSize;
                    boolean isFourteenBit;
                    if (firstByte == -2) {
                        frameSize = ((frame[4] & 3) << 12 | (frame[7] & 255) << 4 | (frame[6] & 240) >> 4) + 1;
                        isFourteenBit = false;
                    } else if (firstByte == -1) {
                        frameSize = ((frame[7] & 3) << 12 | (frame[6] & 255) << 4 | (frame[9] & 60) >> 2) + 1;
                        isFourteenBit = true;
                    } else if (firstByte == 31) {
                        frameSize = ((frame[6] & 3) << 12 | (frame[7] & 255) << 4 | (frame[8] & 60) >> 2) + 1;
                        isFourteenBit = true;
                    } else {
                        frameSize = ((frame[5] & 3) << 12 | (frame[6] & 255) << 4 | (frame[7] & 240) >> 4) + 1;
                        isFourteenBit = false;
                    }

                    if (isFourteenBit) {
                        // For the layouts marked 14-bit the size is scaled by 16/14: a field value
                        // of 1400 gives 1400 * 16 / 14 = 1600.
                        frameSize = frameSize * 16 / 14;
                    }
                    this.frameSize = frameSize;

                    int blockHigh;
                    int blockLow;
                    if (firstByte == -2) {
                        blockHigh = (frame[5] & 1) << 6;
                        blockLow = frame[4] & 252;
                    } else if (firstByte == -1) {
                        blockHigh = (frame[4] & 7) << 4;
                        blockLow = frame[7] & 60;
                    } else if (firstByte == 31) {
                        blockHigh = (frame[5] & 7) << 4;
                        blockLow = frame[6] & 60;
                    } else {
                        blockHigh = (frame[4] & 1) << 6;
                        blockLow = frame[5] & 252;
                    }

                    // High bits joined with the low bits shifted down by 2, plus one.
                    int blockCount = (blockLow >> 2 | blockHigh) + 1;
                    // Each block counts as 32 samples: 16 blocks at 48000 Hz give 16 * 32 *
                    // 1000000 / 48000 = 10666 microseconds after truncation.
                    this.frameDurationUs = (int) (blockCount * 32 * 1000000L / this.format.sampleRate);
                    // Rewinds so the whole 18-byte header, sync word included, is written as the
                    // start of the sample.
                    this.headerBuffer.setPosition(0);
                    this.trackOutput.sampleData(this.headerBuffer, 18);
                    this.state = 2;
                    break;
                }
                default: {
                    // frameSize includes the header, so bytesRead, continuing from 18, stops
                    // exactly at the frame's end.
                    int bytesToRead = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.trackOutput.sampleData(data, bytesToRead);
                    this.bytesRead += bytesToRead;
                    if (this.bytesRead == this.frameSize) {
                        // Frame bytes are always passed on, but sample metadata is written only
                        // once a timestamp is known.
                        if (this.timeUs != -9223372036854775807L) {
                            this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.frameDurationUs;
                        }

                        // Back to scanning; bytesRead is reset when the next sync word is found.
                        this.state = 0;
                    }
                    break;
                }
            }
        }
    }

}
