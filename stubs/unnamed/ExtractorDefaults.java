// Stand-in for ExoPlayer's extractor defaults (not served here): the value unnamed.MediaExtractorsFactory reads.
package unnamed;

public final class ExtractorDefaults {
    public static int value;
}
