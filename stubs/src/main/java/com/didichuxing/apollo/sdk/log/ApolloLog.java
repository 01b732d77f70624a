/*
 * Stand-in for the maker's remote-config SDK (Apollo): one log entry, a set of named values.
 */
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApolloLog {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public ApolloLog put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }
}
