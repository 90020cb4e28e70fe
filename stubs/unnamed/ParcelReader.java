// Stand-in for play-services-basement's SafeParcelReader (not served here), as unnamed.AdRequestInfoCreator names it.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader extends SafeParcelReader {
    public static int validateHeader(Parcel parcel) { return validateObjectHeader(parcel); }
    /**
     * This and the next two throw, unlike SafeParcelReader, which reads the field.
     */
    public static Bundle createBundle(Parcel parcel, int header) { throw unsupported(); }
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        throw unsupported();
    }
    public static ArrayList<String> createStringList(Parcel parcel, int header) { throw unsupported(); }
}
