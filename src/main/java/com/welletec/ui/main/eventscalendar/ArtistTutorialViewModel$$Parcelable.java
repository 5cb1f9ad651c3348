/*
 * Lets an ArtistTutorialViewModel be put into an Android Parcel and read back. It writes a
 * presence marker first (-1 for null, 1 otherwise), then the model's only field, imageUrl. The
 * reading constructor consumes the same values in the same order, so the two sides must be changed
 * together. getParcel hands back the wrapped model.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ArtistTutorialViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel> {

    private com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel artistTutorialViewModel$$0;

    /**
     * Android uses this static CREATOR to rebuild the wrapper from a parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ArtistTutorialViewModel$$Parcelable>() {
        @Override
        public ArtistTutorialViewModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ArtistTutorialViewModel$$Parcelable(parcel);
        }

        @Override
        public ArtistTutorialViewModel$$Parcelable[] newArray(int size) {
            return new ArtistTutorialViewModel$$Parcelable[size];
        }
    };

    public ArtistTutorialViewModel$$Parcelable(android.os.Parcel parcel) {
        // Reads the marker written by writeToParcel: -1 means the model was null and no string
        // follows; any other value means the string follows.
        this.artistTutorialViewModel$$0 = parcel.readInt() == -1
                ? null : readArtistTutorialViewModel(parcel);
    }

    public ArtistTutorialViewModel$$Parcelable(com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel model) {
        this.artistTutorialViewModel$$0 = model;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (artistTutorialViewModel$$0 == null) {
            // The -1 marker stands for a null model, so the reader does not try to read a string
            // that was never written.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeArtistTutorialViewModel(artistTutorialViewModel$$0, parcel, flags);
        }
    }

    private com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel readArtistTutorialViewModel(android.os.Parcel parcel) {
        com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel model = new com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel();
        // Must read the same fields in the same order that writeArtistTutorialViewModel writes
        // them; adding a field means changing both methods.
        model.imageUrl = parcel.readString();
        return model;
    }

    private void writeArtistTutorialViewModel(com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel model, android.os.Parcel parcel, int flags) {
        parcel.writeString(model.imageUrl);
    }

    @Override
    public com.welletec.ui.main.eventscalendar.ArtistTutorialViewModel getParcel() {
        return artistTutorialViewModel$$0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
