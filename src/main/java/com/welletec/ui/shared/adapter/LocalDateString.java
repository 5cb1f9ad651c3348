/*
 * Works out at construction whether a date is today and formats it. toString returns a resource
 * string for today and the formatted date otherwise. Nothing is recomputed later, so an instance
 * kept past midnight keeps its first answer.
 */
package com.welletec.ui.shared.adapter;

import android.content.Context;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateString {

    private final boolean isToday;
    private final String formattedDate;

    public LocalDateString(LocalDate date, DateTimeFormatter formatter) {
        isToday = date.isEqual(LocalDate.now());
        formattedDate = formatter.format(date);
    }

    public String toString(Context context) {
        if (isToday) {
            return context.getString(2131755436);
        }
        return formattedDate;
    }
}
