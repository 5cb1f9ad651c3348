/*
 * startTimeout sets an expiry ten minutes after the current time. isTimeoutReached stays false
 * until that moment has passed, and it is false before any start. saveState and restoreState carry
 * the expiry through a Bundle.
 */
package com.welletec.ui.main;

import android.os.Bundle;

import com.welletec.utils.Optional;

import org.threeten.bp.Duration;

/**
 * Tracks an expiry time that can be saved to and restored from a Bundle.
 */
public class TimeoutManager {
    private Optional<Long> timeout = Optional.absent();
    private long delay = Duration.ofMinutes(10).toMillis();

    public TimeoutManager() {
    }

    public void saveState(Bundle out) {
        if(timeout.isPresent()) {
            out.putLong("TimeoutManager.expire_time", timeout.get());
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // A Bundle without the key clears any expiry, which resets the manager to not started.
        if(savedInstanceState.containsKey("TimeoutManager.expire_time")) {
            timeout = Optional.of(savedInstanceState.getLong("TimeoutManager.expire_time"));
        } else {
            timeout = Optional.absent();
        }
    }

    public void startTimeout() {
        timeout = Optional.of(System.currentTimeMillis() + delay);
    }

    public boolean isTimeoutReached() {
        // The comparison is strict, so at exactly the expiry millisecond the timeout is not yet
        // reached.
        return timeout.isPresent() && System.currentTimeMillis() > timeout.get().longValue();
    }
}
