// Stand-in for protobuf-lite's InvalidProtocolBufferException (not served here), thrown through unnamed.SettingsMessage2.
package unnamed;

import java.io.IOException;

public class InvalidProtocolBufferException2 extends IOException {}
