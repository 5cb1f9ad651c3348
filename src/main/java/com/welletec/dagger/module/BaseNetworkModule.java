/*
 * Configures the shared Gson and wraps it in the app's JsonConverter.
 */
package com.welletec.dagger.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welletec.model.ActivityFeedItem;
import com.welletec.utils.json.ActivityFeedItemDeserializer;
import com.welletec.utils.json.EventTypeAdapterFactory;
import com.welletec.utils.json.JsonConverter;
import com.welletec.utils.json.JsonConverterGsonImpl;
import com.welletec.utils.json.LocalDateDeserializer;
import com.welletec.utils.json.OffsetDateTimeDeserializer;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public class BaseNetworkModule {
    public Gson provideGson() {
        // Registers one type adapter factory plus deserializers for threetenbp OffsetDateTime and
        // LocalDate and for ActivityFeedItem; a class without a registration falls back to Gson's
        // reflective handling.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new EventTypeAdapterFactory())
                .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeDeserializer())
                .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
                .registerTypeAdapter(ActivityFeedItem.class, new ActivityFeedItemDeserializer())
                .create();
    }

    public JsonConverter provideJsonConverter(Gson gson) {
        // The converter uses exactly the Gson it is given, so these registrations apply only when
        // that Gson comes from provideGson.
        return new JsonConverterGsonImpl(gson);
    }
}
