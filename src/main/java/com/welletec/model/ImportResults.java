/*
 * Carries the Taste object found under the JSON key "import" in a response.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class ImportResults {

    /**
     * The JSON key is the Java keyword import, which cannot be a field name, so the mapping goes
     * through SerializedName.
     */
    @SerializedName("import")
    Taste taste;

    public Taste taste() {
        return taste;
    }

    public void setTaste(Taste taste) {
        this.taste = taste;
    }
}
