/*
 * Formats a date once, and when rendered shows a string resource instead if the date was today.
 */
package com.welletec.adapter;

import android.content.Context;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateString {

    private final boolean isToday;
    private final String formattedDate;

    public LocalDateString(LocalDate date, DateTimeFormatter formatter) {
        // Today is checked once here at construction, not when toString runs.
        isToday = date.isEqual(LocalDate.now());
        formattedDate = formatter.format(date);
    }

    public String toString(Context context) {
        return isToday ? context.getString(2131230964) : formattedDate;
    }
}
