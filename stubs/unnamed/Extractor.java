// Stand-in for ExoPlayer's Extractor (not served here): the type unnamed.MediaExtractorsFactory returns.
package unnamed;

public interface Extractor extends MediaExtractor {}
