/*
 * Stand-in for GenericType of the maker's foundation library (com.didichuxing.foundation.gson),
 * which is not in the repo: a reflected type that parses a JSON stream into an object of that
 * type with Gson.
 */
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GenericType {

    private static final Gson GSON = new Gson();

    private final Type type;

    public GenericType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Object parse(InputStream in) {
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }
}
