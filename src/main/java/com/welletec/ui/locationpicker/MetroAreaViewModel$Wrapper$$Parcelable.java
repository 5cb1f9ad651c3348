package com.welletec.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.adapter.ViewModelParcelConverter;

import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Parcelable carrier for MetroAreaViewModelWrapper, used by Parcels.wrap and Parcels.unwrap in
 * MainActivity.
 */
public class MainActivity$MetroAreaViewModelWrapper$$Parcelable implements Parcelable, ParcelWrapper<MainActivity.MetroAreaViewModelWrapper>{

    private MainActivity.MetroAreaViewModelWrapper metroAreaViewModelWrapper;

    public MainActivity$MetroAreaViewModelWrapper$$Parcelable(MainActivity.MetroAreaViewModelWrapper metroAreaViewModelWrapper) {
        this.metroAreaViewModelWrapper = metroAreaViewModelWrapper;
    }

    public MainActivity.MetroAreaViewModelWrapper getParcel() {
        return metroAreaViewModelWrapper;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MainActivity$MetroAreaViewModelWrapper$$Parcelable> CREATOR = new Parcelable.Creator<MainActivity$MetroAreaViewModelWrapper$$Parcelable>() {
        @Override
        public MainActivity$MetroAreaViewModelWrapper$$Parcelable createFromParcel(Parcel parcel) {
            return new MainActivity$MetroAreaViewModelWrapper$$Parcelable(parcel);
        }

        public MainActivity$MetroAreaViewModelWrapper$$Parcelable[] newArray(int size) {
            return new MainActivity$MetroAreaViewModelWrapper$$Parcelable[size];
        }
    };

    public MainActivity$MetroAreaViewModelWrapper$$Parcelable(Parcel parcel) {
        MainActivity.MetroAreaViewModelWrapper readWrapper;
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

    private MainActivity.MetroAreaViewModelWrapper readMetroAreaViewModelWrapper(Parcel parcel) {
        MainActivity.MetroAreaViewModelWrapper wrapper = new MainActivity.MetroAreaViewModelWrapper();
        // The same converter is used for reading and writing, so both sides agree on the list
        // format.
        wrapper.viewModels = (List) new ViewModelParcelConverter().fromParcel(parcel);
        return wrapper;
    }

    private void writeMetroAreaViewModelWrapper(MainActivity.MetroAreaViewModelWrapper metroAreaViewModelWrapper, Parcel parcel, int flags) {
        new ViewModelParcelConverter().toParcel(metroAreaViewModelWrapper.viewModels, parcel);
    }
}
