// Stand-in for ExoPlayer's extractor constants (not served here): the value unnamed.ExtractorsFactory reads.
package unnamed;

public final class ExtractorConstants {
    public static int DEFAULT_VALUE;
}
