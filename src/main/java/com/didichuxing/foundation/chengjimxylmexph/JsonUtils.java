/*
 * Writes a value as JSON text: maps and JSON objects as objects, collections, arrays and JSON
 * arrays as arrays, strings quoted, numbers and booleans as they are, null as null.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object data) throws JSONException {
        if (data == null) {
            return "null";
        }
        Object json = JSONObject.wrap(data);
        if (json == null) {
            throw new JSONException("cannot write " + data.getClass().getName() + " as JSON");
        }
        if (json instanceof String) {
            return JSONObject.quote((String) json);
        }
        return json.toString();
    }
}
