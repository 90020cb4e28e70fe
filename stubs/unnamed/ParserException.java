// Stand-in for ExoPlayer's ParserException (not served here), thrown through unnamed.OpusReader.
package unnamed;

import java.io.IOException;

public class ParserException extends IOException {}
