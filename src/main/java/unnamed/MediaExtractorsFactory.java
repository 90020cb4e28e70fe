/*
 * Shared singleton that ignores the uri and map and returns a new array holding one fresh
 * StreamExtractor on every call.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorsFactory implements ExtractorProvider {

  public static final MediaExtractorsFactory INSTANCE = new MediaExtractorsFactory();

  @Override
  public final Extractor[] createExtractors(Uri uri, Map map) {
    return new Extractor[] {new StreamExtractor()};
  }
}
