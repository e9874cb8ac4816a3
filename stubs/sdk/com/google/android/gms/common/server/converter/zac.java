package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ZacParcelCreator;

/**
 * Stand-in for Google Play services' converter entry, whose constructor is not public in the
 * served library: a version code, a string and the int it maps to, rebuilt through
 * ZacParcelCreator.
 */
public class zac extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zac> CREATOR = new ZacParcelCreator();

    public final int versionCode;
    public final String key;
    public final int value;

    public zac(int versionCode, String key, int value) {
        this.versionCode = versionCode;
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, key, false);
        SafeParcelWriter.writeInt(parcel, 3, value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
