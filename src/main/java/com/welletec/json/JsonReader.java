package com.welletec.json;

import java.lang.reflect.Type;

public interface JsonReader {
    /**
     * A is taken from the call site unchecked; a Type that does not match A fails with
     * ClassCastException at the caller.
     */
    public <A> A fromJson(String json, Type typeOfT);
}
