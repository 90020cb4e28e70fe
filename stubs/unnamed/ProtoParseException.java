// Stand-in for protobuf's InvalidProtocolBufferException (not served here), thrown through unnamed.AesCtrKeyManager.
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {}
