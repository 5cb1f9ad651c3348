/*
 * Wraps a FirstTimeFlowResult so it can be carried in an Android Parcel. writeToParcel writes a
 * null marker and then the fields in a fixed order: titleRes, state name, message, isCancelable as
 * 0 or 1, and status. The Parcel constructor reads the marker and the fields back in that same
 * order, so the writer and the reader must always change together. CREATOR is what the platform
 * uses to rebuild the wrapper from a Parcel.
 */
package com.welletec.firsttimeflow;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FirstTimeFlowResult$$Parcelable implements Parcelable, ParcelWrapper<FirstTimeFlowResult>
{


        /**
         * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
         * requested size with every slot null.
         */
        public static final Creator<FirstTimeFlowResult$$Parcelable> CREATOR = new Creator<FirstTimeFlowResult$$Parcelable>() {
            @Override
            public FirstTimeFlowResult$$Parcelable createFromParcel(Parcel parcel) {
                return new FirstTimeFlowResult$$Parcelable(parcel);
            }

            @Override
            public FirstTimeFlowResult$$Parcelable[] newArray(int size) {
                return new FirstTimeFlowResult$$Parcelable[size];
            }
        };
        private FirstTimeFlowResult firstTimeFlowResult$$0;

    public FirstTimeFlowResult$$Parcelable(Parcel parcel$$0) {
        // A -1 marker means a null result was written; any other value leads to reading the
        // fields.
        this.firstTimeFlowResult$$0 = parcel$$0.readInt() == -1 ? null : readFirstTimeFlowResult(parcel$$0);
    }

    public FirstTimeFlowResult$$Parcelable(FirstTimeFlowResult firstTimeFlowResult$$2) {


        this.firstTimeFlowResult$$0 = firstTimeFlowResult$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (firstTimeFlowResult$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeFirstTimeFlowResult(firstTimeFlowResult$$0, parcel$$1, flags);
        }
    }

    private FirstTimeFlowResult readFirstTimeFlowResult(Parcel parcel$$1) {
        FirstTimeFlowResult firstTimeFlowResult$$1 = new FirstTimeFlowResult();

        firstTimeFlowResult$$1.titleRes = parcel$$1.readInt();
        // The step is stored by its enum name, so a name that is not a State constant makes
        // Enum.valueOf throw IllegalArgumentException.
        firstTimeFlowResult$$1.state = (Enum.valueOf(com.welletec.firsttimeflow.FirstTimeFlowManager.State.class, parcel$$1.readString()));
        firstTimeFlowResult$$1.message = parcel$$1.readString();

        {
            firstTimeFlowResult$$1.isCancelable = (parcel$$1.readInt() == 1);
        }

        firstTimeFlowResult$$1.status = parcel$$1.readInt();

        return firstTimeFlowResult$$1;
    }

    private void writeFirstTimeFlowResult(FirstTimeFlowResult firstTimeFlowResult$$2, Parcel parcel$$2, int flags$$0) {
        parcel$$2.writeInt(firstTimeFlowResult$$2.titleRes);
        // state must be non-null when writing, since name() is called on it.
        parcel$$2.writeString(firstTimeFlowResult$$2.state.name());
        parcel$$2.writeString(firstTimeFlowResult$$2.message);

        {
            // The reader treats only 1 as true, matching the 1 or 0 written here.
            parcel$$2.writeInt(firstTimeFlowResult$$2.isCancelable ? 1 : 0);
        }

        parcel$$2.writeInt(firstTimeFlowResult$$2.status);
    }

    @Override
    public int describeContents() {
        // The wrapped data holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public FirstTimeFlowResult getParcel() {
        // Returns the wrapped result, which is null when a null was written.
        return firstTimeFlowResult$$0;
    }



}
