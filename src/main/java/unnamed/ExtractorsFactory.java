/*
 * Each call returns a new array holding one new StreamExtractor, whatever URI and map are passed.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactory implements ExtractorProvider {
    public static final ExtractorsFactory DEFAULT_FACTORY = new ExtractorsFactory();

    @Override
    public final MediaExtractor[] createExtractors(Uri uri, Map map) {
        return new MediaExtractor[]{new StreamExtractor()};
    }
}
