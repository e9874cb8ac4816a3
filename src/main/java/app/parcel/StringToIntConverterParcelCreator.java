/*
 * Rebuilds a StringToIntConverter from a Parcel in the SafeParcel layout. It reads field headers
 * until the object's end position, taking field 1 as the version code and field 2 as a typed list
 * of zac entries, and passes both to the constructor. newArray supplies the typed array that
 * Parcelable.Creator requires.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

public final class StringToIntConverterParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute parcel position where this object's
        // data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList<zac> entries = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown field ids are skipped, so data that carries extra fields still
                    // parses. A field that never appears keeps its default of 0 or null.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    entries = SafeParcelReader.createTypedList(parcel, header, zac.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringToIntConverter(versionCode, entries);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
