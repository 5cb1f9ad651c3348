/*
 * Lets a TitleViewModel be written to and rebuilt from an Android Parcel. writeToParcel writes a
 * marker int, -1 for a null model or 1 otherwise, followed by the title string. The Parcel
 * constructor, reached through CREATOR, reads the marker and then the title, so both sides must
 * keep the same field order.
 */
package com.welletec.adapter.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TitleViewModel$$Parcelable implements Parcelable, ParcelWrapper<TitleViewModel> {

	private TitleViewModel titleViewModel;

	public TitleViewModel$$Parcelable(TitleViewModel titleViewModel) {
		this.titleViewModel = titleViewModel;
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<TitleViewModel$$Parcelable> CREATOR = new Parcelable.Creator<TitleViewModel$$Parcelable>() {
		@Override
		public TitleViewModel$$Parcelable createFromParcel(Parcel parcel) {
			return new TitleViewModel$$Parcelable(parcel);
		}

		@Override
		public TitleViewModel$$Parcelable[] newArray(int size) {
			return new TitleViewModel$$Parcelable[size];
		}
	};

	public TitleViewModel$$Parcelable(Parcel parcel) {
		// Any marker other than -1 counts as present. For example, 1 leads to reading the title.
		titleViewModel = parcel.readInt() == -1 ? null : readTitleViewModel(parcel);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (titleViewModel == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeTitleViewModel(titleViewModel, parcel, flags);
		}
	}

	private TitleViewModel readTitleViewModel(Parcel parcel) {

		// The title is read first and passed to the only constructor.
		String title = parcel.readString();
		TitleViewModel titleViewModel = new TitleViewModel(title);

		return titleViewModel;
	}

	private void writeTitleViewModel(TitleViewModel titleViewModel, Parcel parcel, int flags) {

		parcel.writeString(titleViewModel.title);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public TitleViewModel getParcel() {
		return titleViewModel;
	}
}
