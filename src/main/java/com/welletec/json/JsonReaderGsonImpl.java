package com.welletec.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonReaderGsonImpl implements JsonReader {
    private Gson gson;

    public JsonReaderGsonImpl(Gson gson) {
        this.gson = gson;
    }

	@Override
	public <A> A fromJson(String json, Type typeOfT) {
		// Whatever the shared Gson instance is configured with applies here.
		return gson.fromJson(json, typeOfT);
	}
}
