// Stand-in for ExoPlayer's Extractor (not served here): the type unnamed.ExtractorsFactory returns.
package unnamed;

public interface MediaExtractor {}
