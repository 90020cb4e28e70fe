// Stand-in for media3's ExtractorInput (not served here): the methods unnamed.DefaultExtractorInput implements.
package unnamed;

import java.io.IOException;

/**
 * Unlike media3's ExtractorInput, this stub does not extend DataReader and declares no
 * setRetryPosition.
 */
public interface ExtractorInput {
    int read(byte[] target, int offset, int length) throws IOException;
    void readFully(byte[] target, int offset, int length) throws IOException;
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
    int skip(int length) throws IOException;
    void skipFully(int length) throws IOException;
    int peek(byte[] target, int offset, int length) throws IOException;
    void peekFully(byte[] target, int offset, int length) throws IOException;
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
    void advancePeekPosition(int length) throws IOException;
    void resetPeekPosition();
    long getPeekPosition();
    long getPosition();
    long getLength();
}
