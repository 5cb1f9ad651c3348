/*
 * Stores a ThreeTen LocalDate in a Parcel as one long for Parceler. It writes the epoch-day count,
 * or -1 when the value is null, and reads that long back the same way.
 */
package com.welletec.utils.parcel;

import android.os.Parcel;

import org.parceler.ParcelConverter;
import org.threeten.bp.LocalDate;

public class LocalDateConverter implements ParcelConverter<LocalDate> {

    @Override
    public void toParcel(LocalDate input, Parcel parcel) {
        if (input == null) {
            parcel.writeLong(-1);
        } else {
            // The epoch day counts days from 1970-01-01, so 1970-01-03 is written as 2.
            parcel.writeLong(input.toEpochDay());
        }
    }

    @Override
    public LocalDate fromParcel(final Parcel parcel) {
        final long parcelReading = parcel.readLong();
        if (parcelReading == -1L) {
            return null;
        } else {
            return LocalDate.ofEpochDay(parcelReading);
        }
    }
}
