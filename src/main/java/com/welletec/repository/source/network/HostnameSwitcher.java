package com.welletec.repository.source.network;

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

    /**
     * A hostname stored under prefKey (e.g. a server on this machine) replaces the production one.
     */
    public String get() {
        return sharedPreferences.getString(prefKey, prodHostname);
    }
}
