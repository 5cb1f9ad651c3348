/*
 * Lets Gson read a list of feed items of mixed kinds. The type name is read first, and the whole
 * object is then handed back to the context with a concrete class, so Gson's normal field binding
 * fills the chosen subclass.
 */
package com.welletec.utils.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welletec.model.ActivityFeedItem;
import com.welletec.model.CustomActivityFeedItem;
import com.welletec.model.EventAnnouncementActivityFeedItem;
import com.welletec.model.UnknownActivityFeedItem;

import java.lang.reflect.Type;

/**
 * Picks the ActivityFeedItem subclass by the item's "type"; an unknown or missing type gives an
 * UnknownActivityFeedItem.
 */
public class ActivityFeedItemDeserializer implements JsonDeserializer<ActivityFeedItem> {

    @Override
    public ActivityFeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A non-object element, such as an array or a string, throws IllegalStateException here.
        JsonObject object = json.getAsJsonObject();
        JsonElement type = object.get("type");
        // A missing field and a JSON null both give a null name; an object or array as the type
        // throws on getAsString.
        String typeName = type == null || type.isJsonNull() ? null : type.getAsString();

        Class<? extends ActivityFeedItem> itemClass;
        // Calling equals on the constant lets a null name fall through to the unknown case without
        // a NullPointerException.
        if (ActivityFeedItem.TYPE_CUSTOM.equals(typeName)) {
            itemClass = CustomActivityFeedItem.class;
        } else if (ActivityFeedItem.TYPE_EVENT_ANNOUNCEMENT.equals(typeName)) {
            itemClass = EventAnnouncementActivityFeedItem.class;
        } else {
            itemClass = UnknownActivityFeedItem.class;
        }
        return context.deserialize(json, itemClass);
    }
}
