/*
 * Wraps a TrackedLocationViewModel so it can be written to and read from an Android Parcel.
 * writeToParcel writes a -1 marker for null, or 1 followed by name and then id. The parcel
 * constructor reads the marker and rebuilds the model in the same order, and getParcel returns the
 * wrapped model. Creator is the entry the platform uses to rebuild single wrappers and arrays of
 * them.
 */
package com.welletec.adapter.trackedlocations;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TrackedLocationViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.adapter.trackedlocations.TrackedLocationViewModel> {

    public static final Creator CREATOR = new Creator();
    private com.welletec.adapter.trackedlocations.TrackedLocationViewModel trackedLocationViewModel;

    public TrackedLocationViewModel$$Parcelable(Parcel parcel) {
        com.welletec.adapter.trackedlocations.TrackedLocationViewModel trackedLocationViewModel;
        // Any marker other than -1 counts as present, so the writer and reader must agree on both
        // the marker and the field order.
        if (parcel.readInt() == -1) {
            trackedLocationViewModel = null;
        } else {
            trackedLocationViewModel = readViewModel(parcel);
        }
        this.trackedLocationViewModel = trackedLocationViewModel;
    }

    public TrackedLocationViewModel$$Parcelable(TrackedLocationViewModel trackedLocationViewModel) {
        this.trackedLocationViewModel = trackedLocationViewModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (trackedLocationViewModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeViewModel(trackedLocationViewModel, parcel, flags);
        }
    }

    /**
     * Reads name first and then id, matching writeViewModel; if either side changes its order, the
     * two strings silently swap.
     */
    private com.welletec.adapter.trackedlocations.TrackedLocationViewModel readViewModel(Parcel parcel) {
        com.welletec.adapter.trackedlocations.TrackedLocationViewModel trackedLocationViewModel = new com.welletec.adapter.trackedlocations.TrackedLocationViewModel();
        trackedLocationViewModel.name = parcel.readString();
        trackedLocationViewModel.id = parcel.readString();
        return trackedLocationViewModel;
    }

    private void writeViewModel(com.welletec.adapter.trackedlocations.TrackedLocationViewModel trackedLocationViewModel, Parcel parcel, int flags) {
        parcel.writeString(trackedLocationViewModel.name);
        parcel.writeString(trackedLocationViewModel.id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override public com.welletec.adapter.trackedlocations.TrackedLocationViewModel getParcel() {
        return trackedLocationViewModel;
    }

    private static final class Creator implements android.os.Parcelable.Creator<TrackedLocationViewModel$$Parcelable> {
        @Override public TrackedLocationViewModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TrackedLocationViewModel$$Parcelable(parcel);
        }

        @Override public TrackedLocationViewModel$$Parcelable[] newArray(int size) {
            return new TrackedLocationViewModel$$Parcelable[size];
        }
    }
}
