// Stand-in for ExoPlayer's stream extractor (not served here): the one unnamed.ExtractorsFactory and MediaExtractorsFactory create.
package unnamed;

public final class StreamExtractor implements Extractor {}
