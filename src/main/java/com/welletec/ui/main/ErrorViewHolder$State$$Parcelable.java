/*
 * Wraps an ErrorViewHolder.State for an Android Parcel and rebuilds it. The stream holds a -1 or 1
 * marker for the state itself. It then holds the size of its keys array, or -1 when that array is
 * null, followed by one int key and one enum constant name per entry.
 */
package com.welletec.ui.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.welletec.utils.RefreshViewFlagHolder;

import org.parceler.ParcelWrapper;

public class ErrorViewHolder$State$$Parcelable implements Parcelable, ParcelWrapper<ErrorViewHolder.State> {

	private ErrorViewHolder.State state$$0;

	/**
	 * Android looks up this static CREATOR by reflection when reading the wrapper back.
	 */
	public static final ErrorViewHolder$State$$Parcelable.Creator$$14 CREATOR = new ErrorViewHolder$State$$Parcelable.Creator$$14();

	public ErrorViewHolder$State$$Parcelable(Parcel parcel) {
		this.state$$0 = (parcel.readInt()==-1) 
		?null 
		:readcom_welletec_ui_main_ErrorViewHolder$State(parcel);
	}

	public ErrorViewHolder$State$$Parcelable(ErrorViewHolder.State state$$1) {
		this.state$$0 = state$$1;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (state$$0 ==null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_welletec_ui_main_ErrorViewHolder$State(state$$0, parcel, flags);
		}
	}

	private ErrorViewHolder.State readcom_welletec_ui_main_ErrorViewHolder$State(Parcel parcel) {
		ErrorViewHolder.State state;
		state = new ErrorViewHolder.State();
		SparseArray<RefreshViewFlagHolder.Key> array0;
		// A count of 0 yields an empty array, unlike -1, which yields null. Enum.valueOf throws
		// IllegalArgumentException if a stored name no longer matches a Key constant.
		int count0 = parcel.readInt();
		if (count0<0) {
			array0 = null;
		} else {
			array0 = new SparseArray<RefreshViewFlagHolder.Key>(count0);
			for (int i0 = 0; i0 < count0; i0++) {
				// Entries were written in ascending key order, which suits SparseArray.append.
				array0.append(parcel.readInt(), (RefreshViewFlagHolder.Key)Enum.valueOf(RefreshViewFlagHolder.Key.class, parcel.readString()));
			}
		}
		state.keys = array0;
		return state;
	}

	private void writecom_welletec_ui_main_ErrorViewHolder$State(ErrorViewHolder.State state, Parcel parcel, int flags) {
		SparseArray<RefreshViewFlagHolder.Key> object0 = state.keys;
		if (object0 ==null) {
			parcel.writeInt(-1);
		} else {
			// Example: keys holding entries at 0 and 2 write 2, then 0 and the first constant's
			// name, then 2 and the second constant's name.
			int count0 = object0 .size();
			parcel.writeInt(count0);
			for (int i0 = 0; i0 < count0; i0++) {
				parcel.writeInt(object0 .keyAt(i0));
				parcel.writeString(object0 .valueAt(i0).name());
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ErrorViewHolder.State getParcel() {
		return state$$0;
	}

	private final static class Creator$$14 implements Creator<ErrorViewHolder$State$$Parcelable> {

		@Override
		public ErrorViewHolder$State$$Parcelable createFromParcel(Parcel parcel) {
			return new ErrorViewHolder$State$$Parcelable(parcel);
		}

		@Override
		public ErrorViewHolder$State$$Parcelable[] newArray(int size) {
			return new ErrorViewHolder$State$$Parcelable[size];
		}
	}
}
