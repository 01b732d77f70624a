/*
 * Stand-in for the maker's wireless security SDK (com.didi.security.wireless): the web pages'
 * "collect" module. No security collector runs on the JVM, so the call gives the page no answer.
 */
package com.didi.security.wireless.adapter;

import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;

public class WSGHybridModule extends HybridModule {

    public WSGHybridModule(chengjimqhggn container) {
        super(container);
    }

    public void collect(JSONObject params, JsCallback callback) {
    }
}
