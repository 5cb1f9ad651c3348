/*
 * Forwards both parse methods to one Gson instance given at construction.
 */
package com.welletec.utils.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public final class JsonConverterGsonImpl implements JsonConverter {
    private Gson gson;

    public JsonConverterGsonImpl(Gson gson) {
        this.gson = gson;
    }

	@Override
	public <A> A fromJson(String json, Type typeOfT) {
		// Whatever the shared Gson instance is configured with applies here.
		return gson.fromJson(json, typeOfT);
	}

	@Override
	public <A> A fromJson(JsonReader reader, Type typeOfT) {
		// Gson reads one value and leaves the reader open; closing it is up to the caller.
		return gson.fromJson(reader, typeOfT);
	}
}
