/*
 * Stand-in for the maker's remote-config SDK (Apollo): the parameters of a toggle, held as a Gson
 * JSON object and read as the type of the default value.
 */
package com.didichuxing.apollo.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ToggleParams {

    private static final Gson GSON = new Gson();

    private final JsonObject params;

    ToggleParams(JsonObject params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T chengjimxylmexph(String key, T defaultValue) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return defaultValue;
        }
        if (defaultValue == null || (defaultValue instanceof String && !value.isJsonPrimitive())) {
            return (T) (value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return (T) GSON.fromJson(value, defaultValue.getClass());
    }
}
