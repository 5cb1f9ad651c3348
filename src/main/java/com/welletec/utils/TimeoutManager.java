/*
 * Tracks a deadline ten minutes after startTimeout, held as an ISO date-time string so it can be
 * saved into and restored from a Bundle. isTimeoutReached parses that string and compares it with
 * the local clock.
 */
package com.welletec.utils;

import android.os.Bundle;
import android.text.TextUtils;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAmount;

public class TimeoutManager {
    private final static String KEY_EXPIRE_TIME = "expire_time";

    private String timeout;
    private TemporalAmount delay = Duration.ofMinutes(10);

    public void saveState(Bundle outState) {
        outState.putString(KEY_EXPIRE_TIME, timeout);
    }

    public void restoreState(Bundle savedInstanceState) {
        String savedTime = savedInstanceState.getString(KEY_EXPIRE_TIME);
        // An empty or absent saved value leaves the current deadline untouched.
        if (!TextUtils.isEmpty(savedTime)) {
            timeout = savedTime;
        }
    }

    public void startTimeout() {
        LocalDateTime expireTime = LocalDateTime.now().plus(delay);
        timeout = expireTime.format(DateTimeFormatter.ISO_DATE_TIME);
    }

    public boolean isTimeoutReached() {
        // With no deadline set yet, the timeout never counts as reached.
        if (!TextUtils.isEmpty(timeout)) {
            LocalDateTime savedTime = LocalDateTime.parse(timeout, DateTimeFormatter.ISO_DATE_TIME);
            if (LocalDateTime.now().isAfter(savedTime)) {
                return true;
            }
        }
        return false;
    }
}
