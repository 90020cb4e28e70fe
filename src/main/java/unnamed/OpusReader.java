/*
 * Turns header packets into an audio/opus track format. readHeaders is fed packets in turn. A head
 * packet creates the format with its channel count, a 48000 Hz rate and initialization data, and a
 * tags packet adds comment metadata once. The first packet matching neither ends the header phase
 * by returning false. getTimeUs converts a packet's sample count to time through the base class,
 * and resetState with header data set lets tags be parsed again.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbz;

import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OpusReader extends BaseOggReader {
    public static final byte[] OPUS_HEAD;
    public static final byte[] OPUS_TAGS;
    /**
     * Set after the first tags packet so later copies are skipped; cleared only by
     * resetState(true).
     */
    public boolean tagsParsed;

    static {
        OPUS_HEAD = new byte[0];
        OPUS_TAGS = new byte[0];
    }

    public static boolean hasOpusHeader(ParsableByteArray data) {
        return matchesSignature(data, OPUS_HEAD);
    }

    public static boolean matchesSignature(ParsableByteArray data, byte[] signature) {
        int bytesLeft = data.bytesLeft();
        // With fewer than 8 bytes a match is impossible, and the read below would run past the
        // data.
        if(bytesLeft < 8) {
            return false;
        } else {
            int position = data.getPosition();
            byte[] header = new byte[8];
            data.readBytes(header, 0, 8);
            // Restores the position, so a check leaves the packet as it was for the next check or
            // parse.
            data.setPosition(position);
            return Arrays.equals(header, signature);
        }
    }

    @Override
    public final long getTimeUs(ParsableByteArray packet) {
        return this.granuleToTimeUs(OpusUtil.getPacketSamples(packet.getData()));
    }

    @Override
    public final void resetState(boolean headerData) {
        super.resetState(headerData);
        if(headerData) {
            this.tagsParsed = false;
        }

    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readHeaders(ParsableByteArray packet, long position, OutputHolder holder) throws ParserException {
        byte[] headerBytes;
        if(matchesSignature(packet, OPUS_HEAD)) {
            // Copies only up to the limit, so bytes past the packet's valid data are excluded.
            headerBytes = Arrays.copyOf(packet.getData(), packet.limit());
            // Byte 9 is read as an unsigned count; a byte of 2 gives two channels.
            int channelCount = headerBytes[9] & 255;
            List initData = OpusUtil.getHeaderData(headerBytes);
            // An existing format is kept; a repeated head packet still returns true but does not
            // replace it.
            if(holder.format != null) {
                return true;
            }

            FormatBuilder builder = new FormatBuilder();
            builder.setSampleMimeType("audio/opus");
            builder.setChannelCount(channelCount);
            builder.setSampleRate(48000);
            builder.setInitializationData(initData);
            holder.format = builder.build();
            return true;
        } else {
            if(matchesSignature(packet, OPUS_TAGS)) {
                // Tags are accepted only after a head packet has produced the format.
                Assertions.checkNotNull(holder.format);
                if(this.tagsParsed) {
                    return true;
                } else {
                    this.tagsParsed = true;
                    // Skips the 8 signature bytes so the comment parser starts at the comment
                    // data.
                    packet.skipBytes(8);
                    CommentHeader commentHeader = CommentParser.readCommentHeader(packet, false, false);
                    zzbz comments = CommentParser.parseComments(ImmutableLists.copyOf(commentHeader.bytes));
                    // With no parsable comments the format stays as built from the head packet.
                    if(comments == null) {
                        return true;
                    } else {
                        FormatBuilder formatBuilder = holder.format.buildUpon();
                        // Rebuilds from the existing format, adding metadata derived with its
                        // channel count, so the head packet's fields are kept.
                        formatBuilder.setMetadata(comments.f(holder.format.channelCount));
                        holder.format = formatBuilder.build();
                        return true;
                    }
                }
            } else {
                // Any other packet ends header reading; the format must exist here, matching the
                // annotation that a false result means holder.format is non-null.
                Assertions.checkNotNull(holder.format);
                return false;
            }
        }
    }
}
