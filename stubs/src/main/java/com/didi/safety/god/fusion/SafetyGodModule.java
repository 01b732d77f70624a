/*
 * Stand-in for the maker's identity-check SDK (com.didi.safety.god): the web pages' card OCR
 * module. No card detection runs on the JVM, so the calls give the page no answer.
 */
package com.didi.safety.god.fusion;

import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;

public class SafetyGodModule extends HybridModule {

    public SafetyGodModule(chengjimqhggn container) {
        super(container);
    }

    public void openCardOcr(JSONObject params, JsCallback callback) {
    }

    public void openCardOcr2(JSONObject params, JsCallback callback) {
    }
}
