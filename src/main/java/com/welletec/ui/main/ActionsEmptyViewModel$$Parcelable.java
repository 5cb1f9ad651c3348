/*
 * Wraps an ActionsEmptyViewModel so it can travel through an Android Parcel, and rebuilds it on
 * the other side. writeToParcel puts an int marker first, -1 for null or 1 for present, then six
 * ints. The Parcel constructor reads the marker and, unless it is -1, reads the same six ints back
 * in the same order. getParcel hands out the wrapped or rebuilt model.
 */
package com.welletec.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ActionsEmptyViewModel$$Parcelable implements Parcelable, ParcelWrapper<ActionsEmptyViewModel> {

	private ActionsEmptyViewModel actionsEmptyViewModel$$0;

	/**
	 * Android looks up this static CREATOR field by reflection to rebuild instances of this
	 * Parcelable.
	 */
	public static final ActionsEmptyViewModel$$Parcelable.Creator$$13 CREATOR = new ActionsEmptyViewModel$$Parcelable.Creator$$13();

	public ActionsEmptyViewModel$$Parcelable(Parcel parcel) {
		this.actionsEmptyViewModel$$0 = (parcel.readInt()==-1) 
		?null 
		:readcom_welletec_ui_main_ActionsEmptyViewModel(parcel);
	}

	public ActionsEmptyViewModel$$Parcelable(ActionsEmptyViewModel actionsEmptyViewModel$$1) {
		this.actionsEmptyViewModel$$0 = actionsEmptyViewModel$$1;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (actionsEmptyViewModel$$0 ==null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_welletec_ui_main_ActionsEmptyViewModel(actionsEmptyViewModel$$0, parcel, flags);
		}
	}

	/**
	 * Read order must match the write order field for field: buttonLeft, imageId, viewModelType,
	 * subtitle, title, buttonRight. Any mismatch silently swaps values.
	 */
	private ActionsEmptyViewModel readcom_welletec_ui_main_ActionsEmptyViewModel(Parcel parcel) {
		ActionsEmptyViewModel actionsEmptyViewModel;
		actionsEmptyViewModel = new ActionsEmptyViewModel();
		actionsEmptyViewModel.buttonLeft = parcel.readInt();
		actionsEmptyViewModel.imageId = parcel.readInt();
		actionsEmptyViewModel.viewModelType = parcel.readInt();
		actionsEmptyViewModel.subtitle = parcel.readInt();
		actionsEmptyViewModel.title = parcel.readInt();
		actionsEmptyViewModel.buttonRight = parcel.readInt();
		return actionsEmptyViewModel;
	}

	/**
	 * Example: a model with viewModelType 3 and every other field 0 is written after the marker 1
	 * as 0, 0, 3, 0, 0, 0.
	 */
	private void writecom_welletec_ui_main_ActionsEmptyViewModel(ActionsEmptyViewModel actionsEmptyViewModel, Parcel parcel, int flags) {
		parcel.writeInt(actionsEmptyViewModel.buttonLeft);
		parcel.writeInt(actionsEmptyViewModel.imageId);
		parcel.writeInt(actionsEmptyViewModel.viewModelType);
		parcel.writeInt(actionsEmptyViewModel.subtitle);
		parcel.writeInt(actionsEmptyViewModel.title);
		parcel.writeInt(actionsEmptyViewModel.buttonRight);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ActionsEmptyViewModel getParcel() {
		return actionsEmptyViewModel$$0;
	}

	private final static class Creator$$13 implements Creator<ActionsEmptyViewModel$$Parcelable> {

		@Override
		public ActionsEmptyViewModel$$Parcelable createFromParcel(Parcel parcel) {
			return new ActionsEmptyViewModel$$Parcelable(parcel);
		}

		@Override
		public ActionsEmptyViewModel$$Parcelable[] newArray(int size) {
			return new ActionsEmptyViewModel$$Parcelable[size];
		}
	}
}
