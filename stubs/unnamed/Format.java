// Stand-in for ExoPlayer's Format (not served here): the fields unnamed.Ac4Reader, AdtsReader and OpusReader read.
package unnamed;

import java.util.List;

public final class Format implements Cloneable {
    public String id;
    public String sampleMimeType;
    public String language;
    public int channelCount;
    public int sampleRate;
    public List initializationData;
    public Object metadata;
    public FormatBuilder buildUpon() { return new FormatBuilder(copy()); }
    Format copy() {
        try {
            return (Format) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
