/*
 * Rebuilds a zzbue object from a Parcel written as a sequence of tagged fields. createFromParcel
 * reads the outer header to find where the object's data ends, then loops over field headers and
 * sends each field id to the ParcelReader call for that field's type. It then passes all collected
 * values to the zzbue constructor in a fixed order. Fields that never appear keep their initial
 * null or false values, so a parcel with no fields still yields an object.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.internal.ads.zzfcb;

import java.util.ArrayList;

public final class AdRequestInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data stops; the loop below
        // reads fields only up to it.
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        zzbzx versionInfo = null;
        ApplicationInfo applicationInfo = null;
        String stringField4 = null;
        ArrayList<String> stringList = null;
        PackageInfo packageInfo = null;
        String stringField7 = null;
        String stringField9 = null;
        zzfcb parcelField10 = null;
        String stringField11 = null;
        boolean flag12 = false;
        boolean flag13 = false;
        // Fields may arrive in any order because each header carries its own field id, and the id
        // picks the variable to fill; if an id occurs twice, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    versionInfo = ParcelReader.createParcelable(parcel, header, zzbzx.CREATOR);
                    break;
                case 3:
                    applicationInfo = ParcelReader.createParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case 4:
                    stringField4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringList = ParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    packageInfo = ParcelReader.createParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                case 7:
                    stringField7 = ParcelReader.createString(parcel, header);
                    break;
                case 9:
                    stringField9 = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    parcelField10 = ParcelReader.createParcelable(parcel, header, zzfcb.CREATOR);
                    break;
                case 11:
                    stringField11 = ParcelReader.createString(parcel, header);
                    break;
                case 12:
                    flag12 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    flag13 = ParcelReader.readBoolean(parcel, header);
                    break;
                // Id 8 and any id above 13 have no case, so they are passed over using their
                // header, keeping the reader aligned on the next field.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Called once the loop stops, with the same end value the loop used, so the final parcel
        // position is checked against the object's bound.
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 1 through 13 with 8 absent; several arguments are
        // Strings, so swapping two would still compile but put values in the wrong parameters.
        return new zzbue(bundle, versionInfo, applicationInfo, stringField4, stringList, packageInfo, stringField7, stringField9, parcelField10, stringField11, flag12, flag13);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is sized to size, with every element null.
        return new zzbue[size];
    }
}
