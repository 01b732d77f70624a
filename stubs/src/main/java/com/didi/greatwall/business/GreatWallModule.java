/*
 * Stand-in for the maker's GreatWall component SDK (com.didi.greatwall): the web pages' "brick"
 * module. The component host is not on the JVM, so the call gives the page no answer.
 */
package com.didi.greatwall.business;

import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;

public class GreatWallModule extends HybridModule {

    public GreatWallModule(chengjimqhggn container) {
        super(container);
    }

    public void brick(JSONObject params, JsCallback callback) {
    }
}
