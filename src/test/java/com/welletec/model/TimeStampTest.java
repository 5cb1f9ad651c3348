/*
 * Round-trips a TimeStamp through a Parcel and through its database column adapter, with and
 * without a time.
 */
package com.welletec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

@RunWith(RobolectricTestRunner.class)
public class TimeStampTest {

  @Test
  public void parcelsAndStoresDateAndDateTime() {
    TimeStamp stamp = new TimeStamp();
    stamp.setDate(LocalDate.of(2017, 5, 4));
    stamp.setDateTime(OffsetDateTime.parse("2017-05-04T20:00+01:00"));

    // A real Parcel is written with the generated wrapper and read back with the generated
    // creator.
    Parcel parcel = Parcel.obtain();
    Parcels.wrap(stamp).writeToParcel(parcel, 0);
    // The read starts at the current position, so without rewinding it would begin after the
    // written data.
    parcel.setDataPosition(0);
    Parcelable.Creator<?> creator = TimeStamp$$Parcelable.CREATOR;
    TimeStamp back = Parcels.unwrap((Parcelable) creator.createFromParcel(parcel));
    assertEquals(stamp.date(), back.date());
    assertEquals(stamp.dateTime(), back.dateTime());

    // the local-database column keeps the date-time, or the date alone when no time is known
    assertEquals("2017-05-04T20:00+01:00", TimeStamp.COLUMN_ADAPTER.encode(stamp));
    // A date-only column value decodes to a date and no date-time.
    TimeStamp dateOnly = TimeStamp.COLUMN_ADAPTER.decode("2017-05-04");
    assertEquals(LocalDate.of(2017, 5, 4), dateOnly.date());
    assertNull(dateOnly.dateTime());
  }
}
