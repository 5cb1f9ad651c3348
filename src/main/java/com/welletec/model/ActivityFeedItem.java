/*
 * Base type for a single activity feed entry, with its id, its type string and its creation time.
 * The static helper turns that creation time into a localized age label. It picks the largest
 * whole unit that fits: years, then weeks, days, hours, and finally minutes.
 */
package com.welletec.model;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ComposableString;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public abstract class ActivityFeedItem {
  public static final String TYPE_CUSTOM = "custom";
  public static final String TYPE_EVENT_ANNOUNCEMENT = "event_announcement_notification";

  OffsetDateTime createdAt;
  Long id;
  String type;

  public Long id() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String type() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public OffsetDateTime createdAt() {
    return createdAt;
  }

  public void setCreatedAt(OffsetDateTime createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * Each until call counts only whole units, so the checks go from the largest unit down and the
   * first nonzero count wins. For example, an item 10 days old gives 0 years, then 10 days, which
   * is 1 whole week, so the result is "1" with age_in_weeks. The item and its createdAt must not
   * be null.
   */
  public static ComposableString getFormattedAge(ActivityFeedItem item) {
    OffsetDateTime now = OffsetDateTime.now();

    // Timestamps in the future skip the unit logic entirely and return a fixed identity string
    // instead of a plural resource.
    if (item.createdAt().isAfter(now)) {
      return new ComposableString.Builder()
          .identity("Great Scott!")
          .build();
    }

    Long unitValue;
    int resId;

    long yearDiff = item.createdAt().until(now, ChronoUnit.YEARS);
    if (yearDiff > 0) {
      unitValue = yearDiff;
      resId = R.plurals.age_in_years;
    } else {
      long dayDiff = item.createdAt().until(now, ChronoUnit.DAYS);
      if (dayDiff > 0) {
        // Any count from 7 days up to just under a year is shown in weeks; only 1 to 6 days are
        // shown in days.
        long weekDiff = dayDiff / 7;
        if (weekDiff > 0) {
          unitValue = weekDiff;
          resId = R.plurals.age_in_weeks;
        } else {
          unitValue = dayDiff;
          resId = R.plurals.age_in_days;
        }
      } else {
        long hoursDiff = item.createdAt().until(now, ChronoUnit.HOURS);
        if (hoursDiff > 0) {
          unitValue = hoursDiff;
          resId = R.plurals.age_in_hours;
        } else {
          // An item less than a minute old gets a minute count of 0, so the label shows 1 minute
          // instead of 0.
          long minuteDiff = item.createdAt().until(now, ChronoUnit.MINUTES);
          if (minuteDiff > 0) {
            unitValue = minuteDiff;
          } else {
            unitValue = 1L;
          }
          resId = R.plurals.age_in_minutes;
        }
      }
    }

    return new ComposableString.Builder()
        .stringRes(resId)
        .args(String.valueOf(unitValue))
        .build();
  }
}
