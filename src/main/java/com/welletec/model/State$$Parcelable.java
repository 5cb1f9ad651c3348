/*
 * Parcel wrapper for State, which carries only displayName. writeToParcel writes -1 for a null
 * State, or 1 followed by the name. The Parcel constructor reads the same two steps back, so the
 * flag and the field order must stay matched. CREATOR rebuilds wrappers for the platform, and
 * getParcel returns the wrapped State.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class State$$Parcelable implements Parcelable, ParcelWrapper<State> {

    private State state$$0;

    public static final Creator$$33 CREATOR = new Creator$$33();
    public State$$Parcelable(android.os.Parcel parcel$$1) {
        // A -1 flag restores a null State; any other flag value means a name string follows.
        this.state$$0 = parcel$$1.readInt() == -1 ? null : readState(parcel$$1);
    }

    private State readState(android.os.Parcel parcel$$2) {
        State state$$2;
        state$$2 = new State();
        state$$2.displayName = parcel$$2.readString();
        return state$$2;
    }

    public State$$Parcelable(State state$$3) {
        this.state$$0 = state$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int i) {
        if (state$$0 == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writeState(state$$0, parcel$$4, i);
        }
    }

    private void writeState(State state$$4, android.os.Parcel parcel$$5, int i) {
        parcel$$5.writeString(state$$4.displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public State getParcel() {
        return state$$0;
    }

    private static final class Creator$$33 implements Creator<State$$Parcelable> {
        @Override
        public State$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
            return new State$$Parcelable(parcel$$6);
        }
    
        @Override
        public State$$Parcelable[] newArray(int size) {
            return new State$$Parcelable[size];
        }
    }
}
