/*
 * Serializes any object with a Gson instance, then joins the JSON text of each
 * top-level field value into one string, with no keys or separators, and returns its bytes as a
 * stream.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.util.Converter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * 将对象各字段的 JSON 值依次拼接为请求体
 */
public class JsonBodyConverter extends Converter<Object, InputStream> {

    @Override
    public InputStream convert(Object source, Object... args) {
        Gson mGson = new Gson();
        StringBuilder bodyBuilder = new StringBuilder();

        // getAsJsonObject throws unless source serializes to a JSON object, so a null, primitive
        // or array source fails here.
        JsonObject sJsonObject = mGson.toJsonTree(source).getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = sJsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            // toString keeps JSON syntax, so {"a":"x","b":1} yields the body "x"1.
            String v = entry.getValue().toString();
            bodyBuilder.append(v);
        }

        String mBody = bodyBuilder.toString();
        return new ByteArrayInputStream(mBody.getBytes());
    }
}
