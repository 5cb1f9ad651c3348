/*
 * Tries the ISO parser first and falls back to a pattern for colon-less offsets, turning a failure
 * of both into a Gson parse error.
 */
package com.welletec.utils.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

import java.lang.reflect.Type;

/**
 * Reads ISO date-times with an offset, written "+01:00" or "+0100".
 */
public class OffsetDateTimeDeserializer implements JsonDeserializer<OffsetDateTime> {
    /**
     * Z reads offsets like +0100; seconds are required in this form.
     */
    private static final DateTimeFormatter OFFSET_WITHOUT_COLON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json.getAsString();
        try {
            // Accepts "2017-05-04T20:00+01:00", with or without seconds.
            return OffsetDateTime.parse(text);
        } catch (DateTimeParseException e) {
            try {
                // Accepts "2017-05-04T20:00:00+0100".
                return OffsetDateTime.parse(text, OFFSET_WITHOUT_COLON);
            } catch (DateTimeParseException ignored) {
                // Reports the first error, which describes the ISO form.
                throw new JsonParseException(e);
            }
        }
    }
}
