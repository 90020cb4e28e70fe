/*
 * Serves reads, skips and peeks over a DataSource, keeping bytes that were peeked but not yet read
 * in a growable peek buffer so later reads return them again. readPosition counts consumed bytes
 * and bufferPosition is the peek cursor relative to it. Peek calls fill peekBuffer from upstream
 * and advance the cursor, while read and skip calls take bytes from the front of peekBuffer, drop
 * them and reset the cursor. read and skip go upstream only when nothing is buffered; the Fully
 * variants keep going upstream until the count is met or input ends. Every upstream read goes
 * through readFromUpstream, which checks for interruption and maps end of input to -1 or
 * EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/** A buffering {@code ExtractorInput}. */
public final class DefaultExtractorInput implements ExtractorInput {

  static {
    // Runs once, when the class is first initialized, before any instance exists.
    LibraryLoader.loadLibrary("media3.extractor");
  }

  /**
   * Initial peek buffer capacity, 65,536 bytes.
   */
  private static final int PEEK_BUFFER_SIZE = 64 * 1024;
  /**
   * Size of scratch, and the largest chunk skipFully asks upstream for in one call.
   */
  private static final int READ_BUFFER_SIZE = 4 * 1024;
  /**
   * Minimum free space left after the peek buffer is grown or shrunk.
   */
  private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
  /**
   * Cap on free space: growth adds at most this much beyond the required length, and a buffer left
   * with more than this much spare after a read or skip is shrunk.
   */
  private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;

  public final DataSource dataSource;
  public final long streamLength;

  /**
   * Absolute stream position of the next byte to be read; only commitBytesRead advances it.
   */
  public long readPosition;

  // Peek buffer and a scratch buffer used when skipping bytes.
  public final byte[] scratch;
  /**
   * Holds bytes from readPosition onward, so index 0 is the byte at readPosition.
   */
  public byte[] peekBuffer;
  /**
   * Peek cursor as an offset from readPosition; reads and skips set it back to 0.
   */
  public int bufferPosition;
  /**
   * Count of valid bytes in peekBuffer from index 0; the peek methods keep it at or above
   * bufferPosition.
   */
  public int bufferLength;

  public DefaultExtractorInput(DataSource dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.readPosition = position;
    this.streamLength = length;
    peekBuffer = new byte[PEEK_BUFFER_SIZE];
    scratch = new byte[READ_BUFFER_SIZE];
  }

  // Read API.

  @Override
  public final int read(byte[] target, int offset, int length) throws IOException {
    // Buffered bytes always go first, copied from index 0 whatever the peek cursor is.
    int bytesRead = readFromPeekBuffer(target, offset, length);
    if (bytesRead == 0) {
      // Upstream is consulted only when nothing was buffered, with end of input allowed, so this
      // can return -1 or a short count.
      bytesRead = readFromUpstream(target, offset, length, 0, true);
    }
    commitBytesRead(bytesRead);
    return bytesRead;
  }

  @Override
  public final void readFully(byte[] target, int offset, int length) throws IOException {
    readFully(target, offset, length, false);
  }

  @Override
  public final boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    int bytesRead = readFromPeekBuffer(target, offset, length);
    // readFromUpstream returns the running total, so each pass fills from offset + bytesRead; -1
    // can appear only before any byte is read, otherwise end of input throws EOFException.
    while (bytesRead < length && bytesRead != -1) {
      bytesRead = readFromUpstream(target, offset, length, bytesRead, allowEndOfInput);
    }
    commitBytesRead(bytesRead);
    return bytesRead != -1;
  }

  @Override
  public final void skipFully(int length) throws IOException {
    skipFully(length, false);
  }

  public final boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
    int bytesSkipped = skipFromPeekBuffer(length);
    while (bytesSkipped < length && bytesSkipped != -1) {
      // Example: length 10000 with nothing buffered gives chunk ends of 4096, 8192 and 10000, so
      // each upstream call asks for at most 4096 bytes.
      int maxLength = Math.min(length, bytesSkipped + READ_BUFFER_SIZE);
      // The negative offset cancels out bytesSkipped, so every chunk lands at the start of scratch.
      bytesSkipped = readFromUpstream(scratch, -bytesSkipped, maxLength, bytesSkipped, allowEndOfInput);
    }
    commitBytesRead(bytesSkipped);
    return bytesSkipped != -1;
  }

  @Override
  public final int skip(int length) throws IOException {
    // Skips at most a single byte.
    int bytesSkipped = skipFromPeekBuffer(1);
    if (bytesSkipped == 0) {
      // Math.min(1, READ_BUFFER_SIZE) is 1, so one byte is read into scratch; at end of input the
      // -1 is returned and commitBytesRead leaves readPosition unchanged.
      bytesSkipped = readFromUpstream(scratch, 0, Math.min(1, READ_BUFFER_SIZE), 0, true);
    }
    commitBytesRead(bytesSkipped);
    return bytesSkipped;
  }

  public final int readFromPeekBuffer(byte[] target, int offset, int length) {
    int peekBufferLength = this.bufferLength;
    if (peekBufferLength == 0) {
      return 0;
    }
    int bytesToRead = Math.min(peekBufferLength, length);
    System.arraycopy(this.peekBuffer, 0, target, offset, bytesToRead);
    // Dropping the copied bytes also resets the peek cursor to 0.
    updatePeekBuffer(bytesToRead);
    return bytesToRead;
  }

  // Peek API.

  @Override
  public final int peek(byte[] target, int offset, int length) throws IOException {
    // Grows peekBuffer first so length bytes fit at bufferPosition before anything is written
    // there.
    ensureSpaceForPeek(length);
    int peekBufferRemainingBytes = bufferLength - bufferPosition;
    int bytesPeeked;
    // With nothing buffered past the cursor, one upstream read of up to length bytes is appended;
    // otherwise only buffered bytes are returned, possibly fewer than length, with no upstream
    // call.
    if (peekBufferRemainingBytes == 0) {
      bytesPeeked = readFromUpstream(peekBuffer, bufferPosition, length, 0, true);
      if (bytesPeeked == -1) {
        return -1;
      }
      bufferLength += bytesPeeked;
    } else {
      bytesPeeked = Math.min(length, peekBufferRemainingBytes);
    }
    System.arraycopy(peekBuffer, bufferPosition, target, offset, bytesPeeked);
    bufferPosition += bytesPeeked;
    return bytesPeeked;
  }

  @Override
  public final void peekFully(byte[] target, int offset, int length) throws IOException {
    peekFully(target, offset, length, false);
  }

  @Override
  public final boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    if (!advancePeekPosition(length, allowEndOfInput)) {
      return false;
    }
    // After the advance, the requested bytes are the length bytes just before the new cursor.
    System.arraycopy(peekBuffer, bufferPosition - length, target, offset, length);
    return true;
  }

  @Override
  public final void advancePeekPosition(int length) throws IOException {
    advancePeekPosition(length, false);
  }

  public final boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
    ensureSpaceForPeek(length);
    // Bytes already buffered past the cursor count toward length, so a request that fits in the
    // buffer makes no upstream call.
    int bytesPeeked = bufferLength - bufferPosition;
    while (bytesPeeked < length) {
      bytesPeeked = readFromUpstream(peekBuffer, bufferPosition, length, bytesPeeked, allowEndOfInput);
      // -1 arrives only when nothing was buffered past the cursor and end of input is allowed; a
      // partial fill at end of input throws EOFException, leaving the cursor where it was.
      if (bytesPeeked == -1) {
        return false;
      }
      bufferLength = bufferPosition + bytesPeeked;
    }
    bufferPosition += length;
    return true;
  }

  @Override
  public final void resetPeekPosition() {
    bufferPosition = 0;
  }

  @Override
  public final long getPeekPosition() {
    // Example: readPosition 1000 with the cursor at 24 gives 1024.
    return readPosition + bufferPosition;
  }

  @Override
  public final long getPosition() {
    return readPosition;
  }

  @Override
  public final long getLength() {
    return streamLength;
  }

  public final int readFromUpstream(
      byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput)
      throws IOException {
    // Thread.interrupted clears the flag as it reports it, so one interrupt raises this exception
    // once.
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    // A single upstream call that may fill less than asked; looping callers pass the returned
    // total back as bytesAlreadyRead.
    int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
    if (bytesRead == -1) {
      // End of input after a partial fill, or when the caller disallows it, is an error; only a
      // clean end with nothing read gives -1.
      if (bytesAlreadyRead != 0 || !allowEndOfInput) {
        throw new EOFException();
      }
      return -1;
    }
    return bytesAlreadyRead + bytesRead;
  }

  public final int skipFromPeekBuffer(int length) {
    // Example: 100 buffered bytes and a request for 300 skip 100 here, and skipFully reads the
    // other 200 upstream.
    int bytesSkipped = Math.min(bufferLength, length);
    updatePeekBuffer(bytesSkipped);
    return bytesSkipped;
  }

  public final void ensureSpaceForPeek(int length) {
    int requiredLength = bufferPosition + length;
    int currentLength = peekBuffer.length;
    if (requiredLength > currentLength) {
      // Example: capacity 65,536, cursor 60,000 and length 10,000 need 70,000 and get max(135,536,
      // min(131,072, 594,288)) = 135,536; capacity 1,000,000 needing 1,000,001 gets max(1,065,537,
      // min(2,000,000, 1,524,289)) = 1,524,289.
      int newLength =
          Math.max(
              PEEK_MIN_FREE_SPACE_AFTER_RESIZE + requiredLength,
              Math.min(currentLength + currentLength, requiredLength + PEEK_MAX_FREE_SPACE));
      // Arrays.copyOf keeps existing bytes at the same indices, so bufferLength and bufferPosition
      // stay valid.
      peekBuffer = Arrays.copyOf(peekBuffer, newLength);
    }
  }

  /** Drops the first {@code bytesConsumed} bytes of the peek buffer, shrinking it if it is mostly empty. */
  public final void updatePeekBuffer(int bytesConsumed) {
    int remaining = bufferLength - bytesConsumed;
    bufferLength = remaining;
    bufferPosition = 0;
    byte[] oldBuffer = this.peekBuffer;
    byte[] newBuffer;
    // Shrinks only when more than 512 KiB would be spare: a 1,000,000-byte buffer with 100 bytes
    // left becomes 65,636 bytes. For the initial 65,536-byte buffer the limit is negative, so it
    // is compacted in place.
    if (remaining < oldBuffer.length - PEEK_MAX_FREE_SPACE) {
      newBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE + remaining];
    } else {
      newBuffer = oldBuffer;
    }
    // System.arraycopy handles the overlapping in-place case as if through a temporary copy.
    System.arraycopy(oldBuffer, bytesConsumed, newBuffer, 0, remaining);
    this.peekBuffer = newBuffer;
  }

  public final void commitBytesRead(int bytesRead) {
    // -1 marks end of input and must not move the position.
    if (bytesRead != -1) {
      readPosition += bytesRead;
    }
  }

}
