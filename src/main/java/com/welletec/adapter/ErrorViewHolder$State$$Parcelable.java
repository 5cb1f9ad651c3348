/*
 * Wraps an ErrorViewHolder.State so it can be written to an Android Parcel and rebuilt, for
 * example in saved instance state. The state's one field is a SparseArray of refresh keys. It is
 * written as a count followed by pairs of int key and enum name, and -1 stands for a null wrapper
 * or a null array. Reading follows the same order as writing, and CREATOR rebuilds the wrapper
 * from a parcel.
 */
package com.welletec.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.welletec.utils.RefreshViewFlagHolder;

import org.parceler.ParcelWrapper;

/**
 * Parcel implementation for ErrorViewHolder.State
 */
@SuppressWarnings("unchecked")
public class ErrorViewHolder$State$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.adapter.ErrorViewHolder.State> {

    public static final Creator$$2 CREATOR = new Creator$$2();

    private ErrorViewHolder.State state;

    public ErrorViewHolder$State$$Parcelable(Parcel parcel) {
        com.welletec.adapter.ErrorViewHolder.State state2;
        // -1 marks a null state; writeToParcel writes 1 when a state follows.
        if (parcel.readInt() == -1) {
            state2 = null;
        } else {
            state2 = readErrorViewHolderState(parcel);
        }
        this.state = state2;
    }

    public ErrorViewHolder$State$$Parcelable(ErrorViewHolder.State transportable) {
        this.state = transportable;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeErrorViewHolderState(state, parcel, flags);
        }
    }

    private ErrorViewHolder.State readErrorViewHolderState(Parcel parcel) {
        SparseArray<RefreshViewFlagHolder.Key> sparseArray;
        ErrorViewHolder.State state2 = new ErrorViewHolder.State();
        int int1 = parcel.readInt();
        // A negative count restores a null array. A count of 0 gives an empty SparseArray.
        if (int1 < 0) {
            sparseArray = null;
        } else {
            sparseArray = new SparseArray<RefreshViewFlagHolder.Key>(int1);
            for (int i = 0; i < int1; i++) {
                int int2 = parcel.readInt();
                // append fits here because pairs come back in the order they were written, and
                // keyAt walks keys in ascending order. Enum.valueOf throws
                // IllegalArgumentException if a stored name matches no constant of Key.
                sparseArray.append(int2, Enum.valueOf(RefreshViewFlagHolder.Key.class, parcel.readString()));
            }
        }
        state2.keys = sparseArray;
        return state2;
    }

    private void writeErrorViewHolderState(ErrorViewHolder.State state2, Parcel parcel, int i) {
        SparseArray<RefreshViewFlagHolder.Key> sparseArray = state2.keys;
        if (sparseArray == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(sparseArray.size());
            for (int i2 = 0; i2 < sparseArray.size(); i2++) {
                parcel.writeInt(sparseArray.keyAt(i2));
                // Stored by name rather than ordinal, so reordering the enum constants leaves
                // saved values readable, while renaming one does not.
                parcel.writeString(sparseArray.valueAt(i2).name());
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public ErrorViewHolder.State getParcel() {
        return state;
    }

    private final static class Creator$$2 implements Parcelable.Creator<com.welletec.adapter.ErrorViewHolder$State$$Parcelable> {
        public com.welletec.adapter.ErrorViewHolder$State$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welletec.adapter.ErrorViewHolder$State$$Parcelable(parcel);
        }

        public com.welletec.adapter.ErrorViewHolder$State$$Parcelable[] newArray(int i) {
            return new com.welletec.adapter.ErrorViewHolder$State$$Parcelable[i];
        }
    }
}
