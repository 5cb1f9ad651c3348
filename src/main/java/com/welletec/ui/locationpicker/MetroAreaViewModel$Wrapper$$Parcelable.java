/*
 * Carries a MetroAreaViewModel.Wrapper across an Android Parcel. writeToParcel writes a null
 * marker and then hands the viewModels list to ViewModelParcelConverter. The Parcel constructor,
 * reached through CREATOR, reads the marker and rebuilds a new Wrapper with the same converter. A
 * null wrapper comes back as null, because its parcel holds only -1. getParcel returns whatever
 * wrapper was given or rebuilt.
 */
package com.welletec.ui.locationpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.ui.shared.adapter.ViewModelParcelConverter;

import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Parcelable carrier for MetroAreaViewModel.Wrapper, used by Parcels.wrap and Parcels.unwrap in
 * MainActivity and LocationPickerActivity.
 */
public class MetroAreaViewModel$Wrapper$$Parcelable implements Parcelable, ParcelWrapper<MetroAreaViewModel.Wrapper>{

    /**
     * Null when the wrapped value was null, either at construction or after reading a -1 marker.
     */
    private MetroAreaViewModel.Wrapper metroAreaViewModelWrapper;

    public MetroAreaViewModel$Wrapper$$Parcelable(MetroAreaViewModel.Wrapper metroAreaViewModelWrapper) {
        this.metroAreaViewModelWrapper = metroAreaViewModelWrapper;
    }

    public MetroAreaViewModel.Wrapper getParcel() {
        return metroAreaViewModelWrapper;
    }

    /**
     * Android looks up this static field by name to recreate the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MetroAreaViewModel$Wrapper$$Parcelable> CREATOR = new Parcelable.Creator<MetroAreaViewModel$Wrapper$$Parcelable>() {
        @Override
        public MetroAreaViewModel$Wrapper$$Parcelable createFromParcel(Parcel parcel) {
            return new MetroAreaViewModel$Wrapper$$Parcelable(parcel);
        }

        public MetroAreaViewModel$Wrapper$$Parcelable[] newArray(int size) {
            return new MetroAreaViewModel$Wrapper$$Parcelable[size];
        }
    };

    /**
     * Called only through CREATOR; it must read exactly what writeToParcel wrote, in the same
     * order.
     */
    public MetroAreaViewModel$Wrapper$$Parcelable(Parcel parcel) {
        MetroAreaViewModel.Wrapper readWrapper;
        // The leading int marks null: -1 means a null wrapper, and any other value means the list
        // follows. This must mirror writeToParcel.
        if (parcel.readInt() == -1) {
            readWrapper = null;
        } else {
            readWrapper = readMetroAreaViewModelWrapper(parcel);
        }
        metroAreaViewModelWrapper = readWrapper;
    }

    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (metroAreaViewModelWrapper == null) {
            // Writes -1 for a null wrapper; otherwise writes 1 followed by the list.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMetroAreaViewModelWrapper(metroAreaViewModelWrapper, parcel, flags);
        }
    }

    private MetroAreaViewModel.Wrapper readMetroAreaViewModelWrapper(Parcel parcel) {
        // Only viewModels is filled; nothing else of the Wrapper is written, so nothing else is
        // read back.
        MetroAreaViewModel.Wrapper wrapper = new MetroAreaViewModel.Wrapper();
        // The same converter is used for reading and writing, so both sides agree on the list
        // format.
        wrapper.viewModels = (List) new ViewModelParcelConverter().fromParcel(parcel);
        return wrapper;
    }

    private void writeMetroAreaViewModelWrapper(MetroAreaViewModel.Wrapper metroAreaViewModelWrapper, Parcel parcel, int flags) {
        new ViewModelParcelConverter().toParcel(metroAreaViewModelWrapper.viewModels, parcel);
    }
}
