/*
 * Writes a StringSearchTerm into an Android Parcel and rebuilds it, for Parceler's wrap and
 * unwrap. A leading int marks null with -1 and a present term with 1, followed by the single
 * searchTerm string. The constructor that takes a Parcel reads both in that order, and CREATOR
 * lets Android rebuild the wrapper.
 */
package com.welletec.ui.shared.pagination;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StringSearchTerm$$Parcelable implements Parcelable, ParcelWrapper<StringSearchTerm> {

    @Override
    public int describeContents() {
        return 0;
    }

    private StringSearchTerm stringSearchTerm;

    public StringSearchTerm$$Parcelable(Parcel source) {
        // The marker is read before anything else, matching the int that writeToParcel writes
        // first.
        stringSearchTerm = (source.readInt() == -1) ? null : readStringSearchTerm(source);
    }

    public StringSearchTerm$$Parcelable(StringSearchTerm stringSearchTerm) {
        this.stringSearchTerm = stringSearchTerm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (stringSearchTerm == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeStringSearchTerm(stringSearchTerm, dest, flags);
        }
    }

    /**
     * Reads only the one string written by writeStringSearchTerm; adding a field means changing
     * both methods in the same order.
     */
    private StringSearchTerm readStringSearchTerm(Parcel source) {
        StringSearchTerm sp = new StringSearchTerm();
        sp.searchTerm = source.readString();
        return sp;
    }

    private void writeStringSearchTerm(StringSearchTerm stringSearchTerm, Parcel dest, int flags) {
        dest.writeString(stringSearchTerm.searchTerm);
    }

    @Override
    public StringSearchTerm getParcel() {
        return stringSearchTerm;
    }

    public static final StringSearchTermParcelableCreator CREATOR = new StringSearchTermParcelableCreator();

    private static final class StringSearchTermParcelableCreator implements Parcelable.Creator<StringSearchTerm$$Parcelable> {

        @Override
        public StringSearchTerm$$Parcelable createFromParcel(Parcel source) {
            return new StringSearchTerm$$Parcelable(source);
        }

        @Override
        public StringSearchTerm$$Parcelable[] newArray(int size) {
            return new StringSearchTerm$$Parcelable[size];
        }
    }
}
