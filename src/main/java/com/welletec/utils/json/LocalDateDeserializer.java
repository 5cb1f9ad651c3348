/*
 * Turns a JSON string into a LocalDate, reporting bad input as a Gson parse error.
 */
package com.welletec.utils.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeParseException;

import java.lang.reflect.Type;

/**
 * Reads ISO dates such as "2025-05-04".
 */
public class LocalDateDeserializer implements JsonDeserializer<LocalDate> {

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Only the full form with two-digit month and day parses; "2025-5-4" fails.
            return LocalDate.parse(json.getAsString());
        } catch (DateTimeParseException e) {
            // Wrapping the error makes Gson report a bad date like any other malformed JSON, with
            // the parse error as the cause.
            throw new JsonParseException(e);
        }
    }
}
