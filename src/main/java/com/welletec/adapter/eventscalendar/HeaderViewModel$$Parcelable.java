/*
 * Lets a HeaderViewModel be written to and rebuilt from an Android Parcel. writeToParcel writes a
 * marker int, -1 for a null model or 1 otherwise, followed by the title string. The Parcel
 * constructor, reached through CREATOR, reads the marker and then the title, so both sides must
 * keep the same field order.
 */
package com.welletec.adapter.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class HeaderViewModel$$Parcelable implements Parcelable, ParcelWrapper<HeaderViewModel> {

	private HeaderViewModel headerViewModel;

	public HeaderViewModel$$Parcelable(HeaderViewModel headerViewModel) {
		this.headerViewModel = headerViewModel;
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<HeaderViewModel$$Parcelable> CREATOR = new Parcelable.Creator<HeaderViewModel$$Parcelable>() {
		@Override
		public HeaderViewModel$$Parcelable createFromParcel(Parcel parcel) {
			return new HeaderViewModel$$Parcelable(parcel);
		}

		@Override
		public HeaderViewModel$$Parcelable[] newArray(int size) {
			return new HeaderViewModel$$Parcelable[size];
		}
	};

	public HeaderViewModel$$Parcelable(Parcel parcel) {
		// Any marker other than -1 counts as present. For example, 1 leads to reading the title
		// into a new model.
		headerViewModel = parcel.readInt() == -1 ? null : readHeaderViewModel(parcel);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (headerViewModel == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeHeaderViewModel(headerViewModel, parcel, flags);
		}
	}

	private HeaderViewModel readHeaderViewModel(Parcel parcel) {

		// Uses the no-argument constructor and sets title directly afterwards.
		HeaderViewModel headerViewModel = new HeaderViewModel();
		headerViewModel.title = parcel.readString();

		return headerViewModel;
	}

	private void writeHeaderViewModel(HeaderViewModel headerViewModel, Parcel parcel, int flags) {

		parcel.writeString(headerViewModel.title);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public HeaderViewModel getParcel() {
		return headerViewModel;
	}
}
