/*
 * Wraps a TitleViewModel so it can travel through an Android Parcel. Writing emits an int marker
 * (-1 for null, 1 otherwise) and then, only for a non-null model, its title string. Reading checks
 * that marker before rebuilding the model from the string. The static CREATOR is what the
 * Parcelable framework calls to rebuild the wrapper, and getParcel hands the unwrapped model back.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TitleViewModel$$Parcelable implements Parcelable, ParcelWrapper<TitleViewModel> {

    public static final Creator CREATOR = new Creator();

    private TitleViewModel titleViewModel;

    public TitleViewModel$$Parcelable(Parcel in) {
        // The read order must mirror writeToParcel: the marker int comes first, so -1 yields a
        // null model without consuming a string.
        titleViewModel = in.readInt() == -1 ? null : readTitleViewModel(in);
    }

    public TitleViewModel$$Parcelable(TitleViewModel titleViewModel) {
        this.titleViewModel = titleViewModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(titleViewModel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTitleViewModel(titleViewModel, dest, flags);
        }
    }

    private TitleViewModel readTitleViewModel(Parcel in) {
        String title =  in.readString();
        return new TitleViewModel(title);
    }

    private void writeTitleViewModel(TitleViewModel viewModel, Parcel dest, int flags) {
        // Only the title is written, and readTitleViewModel passes that single string back to the
        // constructor.
        dest.writeString(viewModel.title);
    }

    @Override
    public TitleViewModel getParcel() {
        return titleViewModel;
    }


    private static final class Creator implements Parcelable.Creator<TitleViewModel$$Parcelable> {
        @Override
        public TitleViewModel$$Parcelable createFromParcel(Parcel source) {
            return new TitleViewModel$$Parcelable(source);
        }

        @Override
        public TitleViewModel$$Parcelable[] newArray(int size) {
            return new TitleViewModel$$Parcelable[size];
        }
    }
}
