/*
 * Turns every remaining row of an Android Cursor into a JSON object keyed by column name, with
 * each value read as a string, and collects the objects into one JSON array. The cursor is closed
 * afterwards, so the caller cannot reuse it.
 */
package com.welletec.json;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CursorSerializer implements JsonSerializer<Cursor> {
    @Override
    public JsonElement serialize(Cursor src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        try {
            while (src.moveToNext()) {
                String value = "";
                final JsonObject jsonObject = new JsonObject();
                for (int i = 0; i < src.getColumnCount(); i++) {
                    // SQL NULL becomes an empty string, so a row (id=1, name=NULL) serializes as
                    // {"id":"1","name":""}.
                    if (src.isNull(i))
                        value = "";
                    else
                        value = src.getString(i);

                    jsonObject.add(
                            src.getColumnName(i),
                            new JsonPrimitive(value)
                    );
                }
                array.add(jsonObject);
            }
        } finally {
            src.close();
        }
        return array;
    }
}
