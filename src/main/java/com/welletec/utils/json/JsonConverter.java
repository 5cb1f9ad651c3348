/*
 * Hides the JSON library behind two parse methods, one taking a string and one a reader.
 */
package com.welletec.utils.json;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public interface JsonConverter {
    /**
     * A is taken from the call site unchecked; a Type that does not match A fails with
     * ClassCastException at the caller.
     */
    public <A> A fromJson(String json, Type typeOfT);

    /**
     * Parses the next value from a reader the caller already holds, such as one positioned inside
     * a larger document.
     */
    public <A> A fromJson(JsonReader reader, Type typeOfT);
}
