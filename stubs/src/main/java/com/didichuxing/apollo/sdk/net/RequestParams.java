/*
 * Stand-in for the maker's remote-config SDK (Apollo): the parameters of a toggle request.
 */
package com.didichuxing.apollo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
