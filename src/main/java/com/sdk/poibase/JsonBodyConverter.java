/*
 * Serializes any object with a Gson instance from GsonAdapter, then joins the JSON text of each
 * top-level field value into one string, with no keys or separators, and returns its bytes as a
 * stream.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.chengjimxylmexph.chengjizcocqdp;
import com.didichuxing.foundation.gson.GsonAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * 将对象各字段的 JSON 值依次拼接为请求体
 */
public class JsonBodyConverter extends chengjizcocqdp<Object> {

    @Override
    public InputStream chengjimxylmexph(Object source) throws IOException {
        Gson mGson = new GsonAdapter().chengjimxylmexph();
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
