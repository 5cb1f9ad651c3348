/*
 * Wraps a Performance, with its nested Artist, so it can travel in an Android Parcel.
 * writeToParcel writes a -1 or 1 presence flag for the whole object, then writePerformance writes
 * eventId, an artist flag plus the artist, displayName, a billingIndex flag plus the value, id and
 * billing. The reading constructor consumes the same sequence through readPerformance and
 * readArtist, so the two sides must mirror each other field for field. CREATOR lets the platform
 * rebuild the wrapper, and getParcel returns the inner object.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;

import org.parceler.ParcelWrapper;

public class Performance$$Parcelable implements Parcelable, ParcelWrapper<Performance> {

    private Performance performance$$0;

    public static final Creator$$26 CREATOR = new Creator$$26();
    public Performance$$Parcelable(android.os.Parcel parcel$$12) {
        // The presence flag is read first; -1 means the wrapper was written around a null
        // Performance.
        this.performance$$0 = parcel$$12.readInt() == -1 ? null : readPerformance(parcel$$12);
    }

    private Performance readPerformance(android.os.Parcel parcel$$13) {
        Performance performance$$2;
        performance$$2 = new Performance();
        performance$$2.eventId = parcel$$13.readString();
        // Any flag other than -1 means Artist data follows in the stream; the writer uses 1.
        performance$$2.artist = parcel$$13.readInt() == -1 ? null : readArtist(parcel$$13);
        performance$$2.displayName = parcel$$13.readString();
        // The condition consumes the flag int. Only when the flag is non-negative is a second int
        // read as the value, matching the -1, or the 1 followed by the number, that
        // writePerformance writes.
        performance$$2.billingIndex = parcel$$13.readInt() < 0 ? null : parcel$$13.readInt();
        performance$$2.id = parcel$$13.readString();
        performance$$2.billing = parcel$$13.readString();
        return performance$$2;
    }

    private Artist readArtist(android.os.Parcel parcel$$14) {
        Artist artist$$2;
        artist$$2 = new Artist();
        // Artist fields are read in the order writeArtist writes them: onTourUntil through
        // LocalDateConverter, then displayName, then id.
        artist$$2.onTourUntil = new LocalDateConverter().fromParcel(parcel$$14);
        artist$$2.displayName = parcel$$14.readString();
        artist$$2.id = parcel$$14.readString();
        return artist$$2;
    }

    public Performance$$Parcelable(Performance performance$$3) {
        this.performance$$0 = performance$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$15, int i) {
        if (performance$$0 == null) {
            parcel$$15.writeInt(-1);
        } else {
            parcel$$15.writeInt(1);
            writePerformance(performance$$0, parcel$$15, i);
        }
    }

    /**
     * Adding or reordering a field here needs the same change in readPerformance, or every later
     * field would be read from the wrong position.
     */
    private void writePerformance(Performance performance$$4, android.os.Parcel parcel$$16, int i) {
        parcel$$16.writeString(performance$$4.eventId);
        if (performance$$4.artist == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(1);
            writeArtist(performance$$4.artist, parcel$$16, i);
        }
        parcel$$16.writeString(performance$$4.displayName);
        if (performance$$4.billingIndex == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(1);
            parcel$$16.writeInt(performance$$4.billingIndex);
        }
        parcel$$16.writeString(performance$$4.id);
        parcel$$16.writeString(performance$$4.billing);
    }

    private void writeArtist(Artist artist$$3, android.os.Parcel parcel$$17, int i) {
        new LocalDateConverter().toParcel(artist$$3.onTourUntil, parcel$$17);
        parcel$$17.writeString(artist$$3.displayName);
        parcel$$17.writeString(artist$$3.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Performance getParcel() {
        return performance$$0;
    }

    /**
     * Used by the platform to rebuild wrappers; it delegates to the Parcel constructor, so reading
     * follows the same flag rules.
     */
    private static final class Creator$$26 implements Creator<Performance$$Parcelable> {
        @Override
        public Performance$$Parcelable createFromParcel(android.os.Parcel parcel$$18) {
            return new Performance$$Parcelable(parcel$$18);
        }
    
        @Override
        public Performance$$Parcelable[] newArray(int size) {
            return new Performance$$Parcelable[size];
        }
    }
}
