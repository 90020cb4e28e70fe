// Stand-in for ExoPlayer's Format.Builder (not served here): the setters unnamed.Ac4Reader and OpusReader call.
package unnamed;

import java.util.List;

public final class FormatBuilder {
    private final Format format;
    public FormatBuilder() { this(new Format()); }
    FormatBuilder(Format format) { this.format = format; }
    /**
     * Setters return void here, but ExoPlayer's Format.Builder setters return the builder for
     * chaining.
     */
    public void setId(String id) { format.id = id; }
    public void setSampleMimeType(String sampleMimeType) { format.sampleMimeType = sampleMimeType; }
    public void setChannelCount(int channelCount) { format.channelCount = channelCount; }
    public void setSampleRate(int sampleRate) { format.sampleRate = sampleRate; }
    public void setLanguage(String language) { format.language = language; }
    public void setInitializationData(List initializationData) { format.initializationData = initializationData; }
    public void setMetadata(Object metadata) { format.metadata = metadata; }
    public Format build() { return format.copy(); }
}
