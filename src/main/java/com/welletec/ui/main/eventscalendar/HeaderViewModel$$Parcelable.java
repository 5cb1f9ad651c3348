/*
 * Lets a HeaderViewModel travel through an Android Parcel. The format is an int marker, -1 for
 * null or 1 for present, followed by the title string when present. The reading constructor
 * mirrors the writer field for field, and CREATOR is what Android calls to rebuild the wrapper.
 * getParcel returns the wrapped model.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Parcelable;

public class HeaderViewModel$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.welletec.ui.main.eventscalendar.HeaderViewModel> {

    private com.welletec.ui.main.eventscalendar.HeaderViewModel headerViewModel$$0;

    public HeaderViewModel$$Parcelable(android.os.Parcel parcel$$0) {
        com.welletec.ui.main.eventscalendar.HeaderViewModel headerViewModel$$1;
        // Only -1 means null; any other marker value leads to reading a title.
        if (parcel$$0.readInt() == -1) {
            headerViewModel$$1 = null;
        } else {
            headerViewModel$$1 = readcom_welletec_ui_main_eventscalendar_HeaderViewModel(parcel$$0);
        }
        headerViewModel$$0 = headerViewModel$$1;
    }

    public HeaderViewModel$$Parcelable(com.welletec.ui.main.eventscalendar.HeaderViewModel headerViewModel$$4) {
        headerViewModel$$0 = headerViewModel$$4;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags$$0) {
        if (headerViewModel$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writecom_welletec_ui_main_eventscalendar_HeaderViewModel(headerViewModel$$0, parcel$$1, flags$$0);
        }
    }

    private com.welletec.ui.main.eventscalendar.HeaderViewModel readcom_welletec_ui_main_eventscalendar_HeaderViewModel(android.os.Parcel parcel$$2) {
        com.welletec.ui.main.eventscalendar.HeaderViewModel headerViewModel$$2;
            // Uses the no-argument constructor, so HeaderViewModel must keep one.
            headerViewModel$$2 = new com.welletec.ui.main.eventscalendar.HeaderViewModel();
        headerViewModel$$2.title = parcel$$2.readString();
        return headerViewModel$$2;
    }

    private void writecom_welletec_ui_main_eventscalendar_HeaderViewModel(com.welletec.ui.main.eventscalendar.HeaderViewModel headerViewModel$$3, android.os.Parcel parcel$$3, int flags$$1) {
            // Only title is written, so any other state on the model is lost across a parcel round
            // trip.
            parcel$$3.writeString(headerViewModel$$3.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welletec.ui.main.eventscalendar.HeaderViewModel getParcel() {
        return headerViewModel$$0;
    }

    public static final android.os.Parcelable.Creator<HeaderViewModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<HeaderViewModel$$Parcelable>() {
        @Override
        public HeaderViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new HeaderViewModel$$Parcelable(parcel$$4);
        }

        @Override
        public HeaderViewModel$$Parcelable[] newArray(int size) {
            return new HeaderViewModel$$Parcelable[size];
        }
    };
}
