// Stand-in for Play services Google Analytics (see GoogleAnalytics): keeps the screen name and the hits it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("&cd", screenName);
        hits.add(sent);
    }
}
