/*
 * Wraps Gson's normal Event adapter: reading delegates to it and then copies the event's id into
 * each nested performance, while writing passes straight through.
 */
package com.welletec.utils.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.welletec.model.Event;
import com.welletec.model.Performance;

import java.io.IOException;

/**
 * The API nests performances in their event without repeating the event id, which the
 * performance table needs: each performance read takes its event's id.
 */
public class EventTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Exact class comparison, so Event subclasses and every other type are left to Gson's
        // other factories.
        if (type.getRawType() != Event.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use, and reading does not recurse back here.
        final TypeAdapter<Event> delegate = gson.getDelegateAdapter(this, (TypeToken<Event>) type);
        return (TypeAdapter<T>) new TypeAdapter<Event>() {
            @Override
            public void write(JsonWriter out, Event event) throws IOException {
                delegate.write(out, event);
            }

            @Override
            public Event read(JsonReader in) throws IOException {
                // A JSON null gives a null event, which is returned unchanged.
                Event event = delegate.read(in);
                if (event != null && event.performances() != null) {
                    for (Performance performance : event.performances()) {
                        if (performance != null) {
                            // Overwrites any id the performance already had; null entries in the
                            // list are skipped.
                            performance.setEventId(event.id());
                        }
                    }
                }
                return event;
            }
        };
    }
}
