/*
 * Gson target for a response whose "metroArea" key holds a list of MetroArea entries.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetroAreaResults {

    /**
     * The JSON key is singular; the field holds the whole list.
     */
    @SerializedName("metroArea")
    List<MetroArea> metroAreas;

    public List<MetroArea> metroAreas() {
        return metroAreas;
    }

    public void setMetroAreas(List<MetroArea> metroAreas) {
        this.metroAreas = metroAreas;
    }
}
