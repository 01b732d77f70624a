/*
 * Stand-in for the Gson deserializer of the maker's foundation library
 * (com.didichuxing.foundation.gson): reads a JSON answer into the type given as first argument.
 */
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.util.Converter;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class chengjizcocqdp extends Converter<InputStream, Object> {

    private final Gson gson = new Gson();

    @Override
    public Object convert(InputStream from, Object... args) {
        return gson.fromJson(new InputStreamReader(from, StandardCharsets.UTF_8), (Type) args[0]);
    }
}
