/*
 * Rebuilds a zzbju from a safe-parcel. It reads the object header to learn where the object ends,
 * then reads tagged fields one at a time, placing each one by its field id into a local. Finally
 * it passes all eight values to the zzbju constructor. Fields absent from the parcel keep the
 * defaults false, null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbju;

public final class ParcelInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop, and the loop below reads only
        // while the position is before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag1 = false;
        String text = null;
        int intValue = 0;
        byte[] bytes = null;
        String[] array1 = null;
        String[] array2 = null;
        boolean flag2 = false;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If a field id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    array1 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 6:
                    array2 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 8 are skipped, so a parcel that carries extra fields still
                    // decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbju(flag1, text, intValue, bytes, array1, array2, flag2, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // expects.
        return new zzbju[size];
    }
}
