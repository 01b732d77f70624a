/*
 * Stand-in for the web page request of the maker's sign-in SDK (com.didi.unifylogin): the address
 * of a page to open and the parameters to open it with.
 */
package com.didi.unifylogin.listener.chengjimxylmexph;

import java.util.HashMap;
import java.util.Map;

public class chengjizcocqdp {

    private final String url;
    private final Map<String, String> params;

    public chengjizcocqdp(String url, Map<String, String> params) {
        this.url = url;
        this.params = params != null ? params : new HashMap<>();
    }

    /** The parameters. */
    public Map<String, String> chengjimxylmexph() {
        return params;
    }

    /** The page address. */
    public String chengjizcocqdp() {
        return url;
    }
}
