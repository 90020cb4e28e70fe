// Stand-in for play-services-basement's SafeParcelReader (not served here): the calls unnamed.ParcelInfoCreator makes; no SafeParcelable format here.
package unnamed;

import android.os.Parcel;

public class SafeParcelReader {
    static RuntimeException unsupported() {
        return new UnsupportedOperationException("SafeParcelable parsing is not available");
    }
    /**
     * Each reader here throws UnsupportedOperationException, unlike the play-services
     * SafeParcelReader, which reads the header or the field from the parcel.
     */
    public static int validateObjectHeader(Parcel parcel) { throw unsupported(); }
    public static int readHeader(Parcel parcel) { throw unsupported(); }
    public static int getFieldId(int header) { throw unsupported(); }
    public static void skipUnknownField(Parcel parcel, int header) { throw unsupported(); }
    public static void ensureAtEnd(Parcel parcel, int end) { throw unsupported(); }
    public static boolean readBoolean(Parcel parcel, int header) { throw unsupported(); }
    public static int readInt(Parcel parcel, int header) { throw unsupported(); }
    public static long readLong(Parcel parcel, int header) { throw unsupported(); }
    public static String createString(Parcel parcel, int header) { throw unsupported(); }
    public static byte[] createByteArray(Parcel parcel, int header) { throw unsupported(); }
    public static String[] createStringArray(Parcel parcel, int header) { throw unsupported(); }
}
