/*
 * Holds an attendance string, expected to be one of the two tracking constants.
 */
package com.welletec.model;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Tracking {

    public static final String TRACK_GOING = "im_going";
    public static final String TRACK_EVENT = "i_might_go";

    String attendance;

    /**
     * A source-retained lint annotation that limits annotated strings to the two constants; it has
     * no runtime effect.
     */
    @StringDef({TRACK_GOING, TRACK_EVENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Attendance {}

    public String attendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

}
