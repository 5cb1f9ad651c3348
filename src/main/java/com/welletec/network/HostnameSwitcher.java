package com.welletec.network;

import android.content.SharedPreferences;

/**
 * Keeps a production hostname, a staging hostname and a preference key.
 */
public class HostnameSwitcher {
    private final SharedPreferences sharedPreferences;
    private final String prefKey;
    private final String prodHostname;
    private final String stagingHostname;

    public HostnameSwitcher(SharedPreferences sharedPreferences, String prefKey, String prodHostname, String stagingHostname) {
        this.sharedPreferences = sharedPreferences;
        this.prefKey = prefKey;
        this.prodHostname = prodHostname;
        this.stagingHostname = stagingHostname;
    }

    public String get() {
        // Returns the production hostname whatever the preference holds.
        return prodHostname;
    }
}
