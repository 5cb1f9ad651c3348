/*
 * Gson-mapped response envelope whose top_picks key holds the TopPicks payload.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class TopPicksResults {

    @SerializedName("top_picks")
    TopPicks topPicks;

    public TopPicks topPicks() {
        return topPicks;
    }

    public void setTopPicks(TopPicks topPicks) {
        this.topPicks = topPicks;
    }

}
