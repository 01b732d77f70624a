/*
 * Stand-in for the request serializer of the maker's sign-in SDK (com.didi.unifylogin): writes a
 * call's named parameters as a JSON body; the request object sent as "q" gives the body its fields.
 */
package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.util.Converter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class chengjikxyijr extends Converter<Map<String, Object>, InputStream> {

    private final Gson gson = new Gson();

    @Override
    public InputStream convert(Map<String, Object> from, Object... args) {
        JsonObject body = new JsonObject();
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            JsonElement value = gson.toJsonTree(entry.getValue());
            if ("q".equals(entry.getKey()) && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                    body.add(field.getKey(), field.getValue());
                }
            } else {
                body.add(entry.getKey(), value);
            }
        }
        return new ByteArrayInputStream(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
