/*
 * Wraps a ComposableString so it can be sent in an Android Parcel and rebuilt from one. Writing
 * puts a presence flag first, then the fields; reading takes them back in the same order. The
 * value -1 marks both a null wrapped object and a null args array. Otherwise the array length
 * comes before its strings, and stringRes is written last. CREATOR rebuilds the wrapper from a
 * parcel, and getParcel returns the wrapped value.
 */
package com.welletec.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel implementation for ComposableString
 */
@SuppressWarnings("unchecked")
public class ComposableString$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.adapter.ComposableString> {

    public static final Creator$$1 CREATOR = new Creator$$1();

    private ComposableString composableString;

    public ComposableString$$Parcelable(Parcel parcel) {
        com.welletec.adapter.ComposableString composableString2;
        // -1 means a null object. Any other value (writeToParcel writes 1) means fields follow.
        if (parcel.readInt() == -1) {
            composableString2 = null;
        } else {
            composableString2 = readComposableString(parcel);
        }
        this.composableString = composableString2;
    }

    public ComposableString$$Parcelable(ComposableString transportable) {
        this.composableString = transportable;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (composableString == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeComposableString(composableString, parcel, flags);
        }
    }

    private ComposableString readComposableString(Parcel parcel) {
        String[] strArr;
        ComposableString composableString2 = new ComposableString();
        int int1 = parcel.readInt();
        // Any negative count reads as null. This keeps null and empty apart: null writes -1, while
        // an empty array writes 0 and reads back as a zero-length array.
        if (int1 < 0) {
            strArr = null;
        } else {
            strArr = new String[int1];
            for (int i = 0; i < int1; i++) {
                strArr[i] = parcel.readString();
            }
        }
        composableString2.args = strArr;
        // stringRes must be read after the args strings, matching the write order in
        // writeComposableString.
        composableString2.stringRes = parcel.readInt();
        return composableString2;
    }

    private void writeComposableString(ComposableString composableString2, Parcel parcel, int i) {
        if (composableString2.args == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(composableString2.args.length);
            for (String str : composableString2.args) {
                parcel.writeString(str);
            }
        }
        parcel.writeInt(composableString2.stringRes);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public ComposableString getParcel() {
        return composableString;
    }

    private final static class Creator$$1 implements Parcelable.Creator<com.welletec.adapter.ComposableString$$Parcelable> {
        public com.welletec.adapter.ComposableString$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welletec.adapter.ComposableString$$Parcelable(parcel);
        }

        public com.welletec.adapter.ComposableString$$Parcelable[] newArray(int i) {
            return new com.welletec.adapter.ComposableString$$Parcelable[i];
        }
    }
}
