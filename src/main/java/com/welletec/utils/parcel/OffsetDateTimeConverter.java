/*
 * Writes an OffsetDateTime to a Parcel as epoch milliseconds followed by its offset id string, or
 * as a lone -1 for null. Reading takes the fields in that same order to rebuild the value.
 */
package com.welletec.utils.parcel;

import android.os.Parcel;

import org.parceler.ParcelConverter;
import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

public class OffsetDateTimeConverter implements ParcelConverter<OffsetDateTime> {

    @Override
    public void toParcel(OffsetDateTime input, Parcel parcel) {
        if (input == null) {
            parcel.writeLong(-1);

        } else {
            // toEpochMilli drops anything below a millisecond, so a value read back keeps only
            // millisecond precision.
            parcel.writeLong(input.toInstant().toEpochMilli());
            parcel.writeString(input.getOffset().getId());
        }
    }

    @Override
    public OffsetDateTime fromParcel(final Parcel parcel) {
        final long epochMillis = parcel.readLong();
        if (epochMillis == -1L) {
            return  null;
        } else {

            // The string is read only when a real value was written, matching the single long
            // written for null. ZoneId.of turns an id such as "+02:00" back into that offset.
            final String zoneOffsetString = parcel.readString();
            return OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.of(zoneOffsetString));
        }
    }
}
