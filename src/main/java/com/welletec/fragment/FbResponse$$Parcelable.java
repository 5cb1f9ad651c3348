/*
 * Lets an FbResponse travel inside a Parcel. It writes a marker int, -1 for a null response and 1
 * otherwise, then errorState as an int and token as a string. The parcel constructor reads the
 * same sequence back, so the read and write methods must keep the same field order. getParcel
 * returns the wrapped response.
 */
package com.welletec.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FbResponse$$Parcelable implements Parcelable, ParcelWrapper<FbResponse> {

    private FbResponse fbResponse;

    /**
     * Rebuilds wrappers through the parcel constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<FbResponse$$Parcelable> CREATOR = new Parcelable.Creator<FbResponse$$Parcelable>() {
        public FbResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new FbResponse$$Parcelable(parcel);
        }

        public FbResponse$$Parcelable[] newArray(int size) {
            return new FbResponse$$Parcelable[size];
        }
    };

    public FbResponse$$Parcelable(android.os.Parcel parcel) {
        com.welletec.fragment.FbResponse readResponse;
        // Any marker other than -1 counts as present, so the fields are read next.
        if (parcel.readInt() == -1) {
            readResponse = null;
        } else {
            readResponse = readFbResponse(parcel);
        }
        fbResponse = readResponse;
    }

    public FbResponse$$Parcelable(com.welletec.fragment.FbResponse response) {
        fbResponse = response;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (fbResponse == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFbResponse(fbResponse, parcel, flags);
        }
    }

    /**
     * The fields must be read in the order writeFbResponse writes them: errorState int first, then
     * token string.
     */
    private com.welletec.fragment.FbResponse readFbResponse(android.os.Parcel parcel) {
        com.welletec.fragment.FbResponse response = new com.welletec.fragment.FbResponse();
        response.errorState = parcel.readInt();
        response.token = parcel.readString();
        return response;
    }

    private void writeFbResponse(com.welletec.fragment.FbResponse response, android.os.Parcel parcel, int flags) {
        parcel.writeInt(response.errorState);
        parcel.writeString(response.token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped response, which is null when a null was written.
     */
    @Override
    public com.welletec.fragment.FbResponse getParcel() {
        return fbResponse;
    }

}
