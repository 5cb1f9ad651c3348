/*
 * Parcels a StringSearchTerm for Android and hands it back to Parceler through getParcel.
 * writeToParcel writes a presence marker and then the term's string. The parcel constructor reads
 * the same fields in the same order, and Creator exposes that constructor to the platform.
 */
package com.welletec.rx;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StringSearchTerm$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.rx.StringSearchTerm> {

    private com.welletec.rx.StringSearchTerm stringSearchTerm$$3;

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A marker of -1 stands for a null term and 1 for a present one; the reading constructor
        // checks only for -1.
        if (stringSearchTerm$$3 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStringSearchTerm(stringSearchTerm$$3, parcel, flags);
        }
    }

    private void writeStringSearchTerm(com.welletec.rx.StringSearchTerm stringSearchTerm$$2, android.os.Parcel parcel, int flags) {
        parcel.writeString(stringSearchTerm$$2.searchTerm);
    }

    private static final class Creator implements Parcelable.Creator<com.welletec.rx.StringSearchTerm$$Parcelable> {

        @Override
        public com.welletec.rx.StringSearchTerm$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new StringSearchTerm$$Parcelable(parcel);
        }

        @Override
        public com.welletec.rx.StringSearchTerm$$Parcelable[] newArray(int size) {
            return new StringSearchTerm$$Parcelable[size];
        }

    }

    @Override
    public com.welletec.rx.StringSearchTerm getParcel() {
        return stringSearchTerm$$3;
    }

    public StringSearchTerm$$Parcelable(com.welletec.rx.StringSearchTerm stringSearchTerm$$4) {
        stringSearchTerm$$3 = stringSearchTerm$$4;
    }

    public StringSearchTerm$$Parcelable(android.os.Parcel parcel) {
        // Must read in writeToParcel's order: the marker int first, then the string only when the
        // marker isn't -1.
        com.welletec.rx.StringSearchTerm stringSearchTerm$$0;
        if (parcel.readInt() == -1) {
            stringSearchTerm$$0 = null;
        } else {
            stringSearchTerm$$0 = readStringSearchTerm(parcel);
        }
        stringSearchTerm$$3 = stringSearchTerm$$0;
    }

    private com.welletec.rx.StringSearchTerm readStringSearchTerm(android.os.Parcel parcel) {
        // Uses the no-argument constructor and sets the package-private field directly, which
        // works because both classes share a package.
        com.welletec.rx.StringSearchTerm stringSearchTerm$$1 = new com.welletec.rx.StringSearchTerm();
        stringSearchTerm$$1.searchTerm = parcel.readString();
        return stringSearchTerm$$1;
    }

}
