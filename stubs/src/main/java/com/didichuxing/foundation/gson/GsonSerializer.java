/*
 * Stand-in for GsonSerializer of the maker's foundation library (com.didichuxing.foundation.gson),
 * which is not in the repo: writes an object as a JSON body with Gson.
 */
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GsonSerializer {

    private final Gson gson = new Gson();

    public InputStream serialize(Object value) {
        return new ByteArrayInputStream(gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
