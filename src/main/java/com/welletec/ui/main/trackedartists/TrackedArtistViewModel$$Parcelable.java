/*
 * Writes a TrackedArtistViewModel and its nested Artist to an Android Parcel and reads them back.
 * Each nullable object is preceded by an int flag, -1 for null and 1 for present, and its fields
 * follow in a fixed order. The read methods must consume fields in exactly the order the write
 * methods produce them, or every later field shifts. CREATOR rebuilds the wrapper through the
 * Parcel constructor, getParcel returns the wrapped model, and Artist fields go through
 * Artist$$PackageHelper accessors, with the date handled by LocalDateConverter.
 */
package com.welletec.ui.main.trackedartists;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;

import org.parceler.ParcelWrapper;

public class TrackedArtistViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.main.trackedartists.TrackedArtistViewModel> {

    private com.welletec.ui.main.trackedartists.TrackedArtistViewModel trackedArtistViewModel;

    public TrackedArtistViewModel$$Parcelable(com.welletec.ui.main.trackedartists.TrackedArtistViewModel trackedArtistViewModel$$3) {
        this.trackedArtistViewModel = trackedArtistViewModel$$3;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        if (trackedArtistViewModel == null) {
            // The Parcel constructor checks for this -1 marker and leaves the model null.
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeTrackedArtistViewModel(trackedArtistViewModel, parcel$$2, flags);
        }
    }

    private com.welletec.ui.main.trackedartists.TrackedArtistViewModel readTrackedArtistViewModel(Parcel parcel$$0) {
        com.welletec.ui.main.trackedartists.TrackedArtistViewModel trackedArtistViewModel$$0 = new com.welletec.ui.main.trackedartists.TrackedArtistViewModel();
        // The flag int is consumed first; any value other than -1 counts as present and readArtist
        // follows.
        trackedArtistViewModel$$0.artist = (parcel$$0.readInt() == -1) ? null : readArtist(parcel$$0);
        trackedArtistViewModel$$0.name = parcel$$0.readString();
        trackedArtistViewModel$$0.id = parcel$$0.readString();
        // Booleans travel as ints, 1 or 0; any value other than 1 reads back as false.
        trackedArtistViewModel$$0.isOnTour = parcel$$0.readInt() == 1;
        trackedArtistViewModel$$0.isChecked = parcel$$0.readInt() == 1;
        return trackedArtistViewModel$$0;
    }

    private com.welletec.model.Artist readArtist(Parcel parcel$$1) {
        com.welletec.model.Artist artist$$0 = new com.welletec.model.Artist();
        // Read order is onTourUntil, displayName, id, matching writeArtist.
        com.welletec.model.Artist$$PackageHelper.accessArtist$FS$onTourUntil(artist$$0, new LocalDateConverter().fromParcel(parcel$$1));
        com.welletec.model.Artist$$PackageHelper.accessArtist$FS$displayName(artist$$0, parcel$$1.readString());
        com.welletec.model.Artist$$PackageHelper.accessArtist$FS$id(artist$$0, parcel$$1.readString());
        return artist$$0;
    }

    private void writeTrackedArtistViewModel(com.welletec.ui.main.trackedartists.TrackedArtistViewModel trackedArtistViewModel$$1, Parcel parcel$$3, int flags) {
        if (trackedArtistViewModel$$1.artist == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeArtist(trackedArtistViewModel$$1.artist, parcel$$3, flags);
        }
        // name is written before id, and readTrackedArtistViewModel reads them in that order.
        parcel$$3.writeString(trackedArtistViewModel$$1.name);
        parcel$$3.writeString(trackedArtistViewModel$$1.id);
        parcel$$3.writeInt(trackedArtistViewModel$$1.isOnTour ? 1 : 0);
        parcel$$3.writeInt(trackedArtistViewModel$$1.isChecked ? 1 : 0);
    }

    private void writeArtist(com.welletec.model.Artist artist$$1, Parcel parcel$$4, int flags) {
        new LocalDateConverter().toParcel(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$onTourUntil(artist$$1), parcel$$4);
        parcel$$4.writeString(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$displayName(artist$$1));
        parcel$$4.writeString(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$id(artist$$1));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public com.welletec.ui.main.trackedartists.TrackedArtistViewModel getParcel() {
        return trackedArtistViewModel;
    }

    public static final Creator$$15 CREATOR = new Creator$$15();

    private static final class Creator$$15 implements Parcelable.Creator<TrackedArtistViewModel$$Parcelable> {
        @Override
        public TrackedArtistViewModel$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new TrackedArtistViewModel$$Parcelable(parcel$$5);
        }

        @Override
        public TrackedArtistViewModel$$Parcelable[] newArray(int size) {
            return new TrackedArtistViewModel$$Parcelable[size];
        }
    }

    public TrackedArtistViewModel$$Parcelable(Parcel parcel$$6) {
        // Called through CREATOR when the system rebuilds the wrapper from a Parcel.
        this.trackedArtistViewModel = parcel$$6.readInt() == -1 ? null : readTrackedArtistViewModel(parcel$$6);
    }

}
