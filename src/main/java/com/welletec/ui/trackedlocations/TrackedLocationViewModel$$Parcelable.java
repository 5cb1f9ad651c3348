/*
 * Lets a TrackedLocationViewModel travel through a Parcel. It writes a presence flag (1, or -1 for
 * a null model) and then the name and the id. The parcel constructor reads the flag and rebuilds a
 * new model from the two strings in the same order. getParcel hands back the wrapped model, and
 * Android rebuilds instances through CREATOR.
 */
package com.welletec.ui.trackedlocations;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TrackedLocationViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.trackedlocations.TrackedLocationViewModel>
{
    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the wrapper.
     */
    public static final Creator$$12 CREATOR = new Creator$$12();

    private com.welletec.ui.trackedlocations.TrackedLocationViewModel trackedLocationViewModel;

    public TrackedLocationViewModel$$Parcelable(android.os.Parcel parcel) {
        // -1 marks a null model
        this.trackedLocationViewModel = parcel.readInt() == -1 ? null : readcom_welletec_ui_trackedlocations_TrackedLocationViewModel(parcel);
    }

    public TrackedLocationViewModel$$Parcelable(com.welletec.ui.trackedlocations.TrackedLocationViewModel trackedLocationViewModel) {
        this.trackedLocationViewModel = trackedLocationViewModel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (trackedLocationViewModel == null) {
            parcel.writeInt(-1);
        } else {
            // Any flag other than -1 counts as present on read, so writing 1 brings back a model.
            parcel.writeInt(1);
            writecom_welletec_ui_trackedlocations_TrackedLocationViewModel(trackedLocationViewModel, parcel, flags);
        }
    }

    private com.welletec.ui.trackedlocations.TrackedLocationViewModel readcom_welletec_ui_trackedlocations_TrackedLocationViewModel(android.os.Parcel parcel) {
        // Reads must follow the write order, name then id; if one side changed order, the two
        // values would be swapped.
        com.welletec.ui.trackedlocations.TrackedLocationViewModel model = new com.welletec.ui.trackedlocations.TrackedLocationViewModel();
        model.name = parcel.readString();
        model.id = parcel.readString();
        return model;
    }

    private void writecom_welletec_ui_trackedlocations_TrackedLocationViewModel(com.welletec.ui.trackedlocations.TrackedLocationViewModel model, android.os.Parcel parcel, int flags) {
        parcel.writeString(model.name);
        parcel.writeString(model.id);
    }

    @Override
    public TrackedLocationViewModel getParcel() {
        return this.trackedLocationViewModel;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so there are no special contents
        // to report.
        return 0;
    }

    private static final class Creator$$12 implements android.os.Parcelable.Creator<TrackedLocationViewModel$$Parcelable> {
        @Override
        public TrackedLocationViewModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TrackedLocationViewModel$$Parcelable(parcel);
        }

        @Override
        public TrackedLocationViewModel$$Parcelable[] newArray(int size) { return new TrackedLocationViewModel$$Parcelable[size];
        }
    }

}
