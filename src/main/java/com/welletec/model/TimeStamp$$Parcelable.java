/*
 * Wraps a TimeStamp so it can travel through an Android Parcel, and acts as Parceler's
 * ParcelWrapper, whose getParcel hands the wrapped value back. writeToParcel writes a presence
 * marker, then dateTime and date through their converters. The Parcel constructor, reached through
 * CREATOR, reads the marker and then the two fields back in that same order.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;
import com.welletec.utils.parcel.OffsetDateTimeConverter;

import org.parceler.ParcelWrapper;

public class TimeStamp$$Parcelable implements Parcelable, ParcelWrapper<TimeStamp> {
    private TimeStamp timeStampValue;
    public static final Creator$$24 CREATOR = new Creator$$24();

    public TimeStamp$$Parcelable(TimeStamp timeStamp) {
        this.timeStampValue = timeStamp;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // A -1 marker records a null wrapped value, so the reading constructor restores null
        // rather than an empty TimeStamp.
        if (timeStampValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTimeStamp(timeStampValue, parcel, flags);
        }
    }

    /**
     * The order here, dateTime then date, must match readTimeStamp, because a Parcel is read in
     * sequence and stores no field names.
     */
    private void writeTimeStamp(TimeStamp timeStamp, Parcel parcel, int flags) {
        new OffsetDateTimeConverter().toParcel(timeStamp.dateTime, parcel);
        new LocalDateConverter().toParcel(timeStamp.date, parcel);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public TimeStamp getParcel() {
        return timeStampValue;
    }

    public TimeStamp$$Parcelable(Parcel parcel) {
        this.timeStampValue = parcel.readInt() == -1 ? null : readTimeStamp(parcel);
    }

    private TimeStamp readTimeStamp(Parcel parcel) {
        TimeStamp timeStamp = new TimeStamp();
        timeStamp.dateTime = new OffsetDateTimeConverter().fromParcel(parcel);
        timeStamp.date = new LocalDateConverter().fromParcel(parcel);
        return timeStamp;
    }

    /**
     * CREATOR is the static field Android uses to rebuild wrappers from a Parcel and to allocate
     * typed arrays of them.
     */
    private static final class Creator$$24 implements Parcelable.Creator<TimeStamp$$Parcelable> {
        @Override public TimeStamp$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeStamp$$Parcelable(parcel);
        }

        @Override public TimeStamp$$Parcelable[] newArray(int size) {
            return new TimeStamp$$Parcelable[size];
        }
    }
}
