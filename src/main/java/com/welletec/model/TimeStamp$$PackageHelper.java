/*
 * Static getters and setters that read and write the package-private date and dateTime fields of a
 * TimeStamp for callers outside its package.
 */
package com.welletec.model;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public class TimeStamp$$PackageHelper {
  public static LocalDate accessTimeStamp$FG$date(TimeStamp target) { return target.date; }

  public static OffsetDateTime accessTimeStamp$FG$dateTime(TimeStamp target) { return target.dateTime; }

  public static void accessTimeStamp$FS$date(TimeStamp target, LocalDate value) { target.date = value; }

  public static void accessTimeStamp$FS$dateTime(TimeStamp target, OffsetDateTime value) { target.dateTime = value; }
}
