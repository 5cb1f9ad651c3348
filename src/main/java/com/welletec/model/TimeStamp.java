/*
 * Holds a moment as an optional offset date-time plus a calendar date, and maps it to and from a
 * single string column through COLUMN_ADAPTER.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;
import com.squareup.sqldelight.ColumnAdapter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeParseException;

public class TimeStamp {
  static final ColumnAdapter<TimeStamp, String> COLUMN_ADAPTER = new ColumnAdapter<TimeStamp, String>() {
    // A full offset date-time fills both fields, and date is taken from its local date part. A
    // plain date such as 2020-05-01 fails the first parse, so it fills date only and leaves
    // dateTime null.
    @Override public TimeStamp decode(String string) {
      TimeStamp stamp = new TimeStamp();
      try {
        OffsetDateTime dateTime = OffsetDateTime.parse(string);
        stamp.setDateTime(dateTime);
        stamp.setDate(dateTime.toLocalDate());
      } catch (DateTimeParseException ex) {
        // Value was stored without a time part
        stamp.setDate(LocalDate.parse(string));
      }
      return stamp;
    }

    @Override public String encode(TimeStamp value) {
      // Prefers dateTime, so a value decoded from a full timestamp is written back with its
      // offset; otherwise only the date string is stored.
      if (value.dateTime() != null) {
        return value.dateTime().toString();
      }
      return value.date().toString();
    }
  };

  LocalDate date;
  @SerializedName("datetime") OffsetDateTime dateTime;

  public OffsetDateTime dateTime() {
    return dateTime;
  }

  public void setDateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }

  public LocalDate date() {
    return date;
  }

  public void setDate(LocalDate date) {
    this.date = date;
  }

  /**
   * Moves the same instant into the device's default zone and then drops the zone. For date-only
   * values dateTime is null, so this call throws.
   */
  public LocalDateTime dateTimeInDeviceTimezone() {
    return dateTime().toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
  }
}
