// Stand-in for media3's DataReader (not served here): the read unnamed.DefaultExtractorInput makes.
package unnamed;

import java.io.IOException;

public interface DataSource {
    int read(byte[] target, int offset, int length) throws IOException;
}
