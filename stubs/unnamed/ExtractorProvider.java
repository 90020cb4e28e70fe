// Stand-in for ExoPlayer's ExtractorsFactory interface (not served here): what unnamed.ExtractorsFactory and MediaExtractorsFactory implement.
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {
    MediaExtractor[] createExtractors(Uri uri, Map map);
}
