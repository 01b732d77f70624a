/*
 * Finishes a component initialization run once the last step reports. It sends a CITGRP event
 * built from the initializer's params, then answers the caller's callback. On code 0 the caller
 * gets every collected component result; otherwise it gets the error. The initializer is released
 * last on every path.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.http.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SyncResultCallback implements ResultCallback {
    final ComponentInitializer.InitStep step;

    SyncResultCallback(ComponentInitializer.InitStep step) {
        this.step = step;
    }

    @Override
    public void onResult(int code, JSONObject jsonObject) {
        // The copy leaves the initializer's own params map unchanged by the event keys.
        Map params = new HashMap(step.initializer.params);
        params.put("cmd", "CITGRP");
        params.put("code", jsonObject == null ? null : jsonObject.opt("code"));
        params.put("compId", step.initializer.componentId);

        EventReporter.report(params);

        if (code == 0) {
            try {
                JSONObject result = new JSONObject();
                for (String name : step.initializer.results.keySet()) {
                    // Results are merged under their component names into one JSON object.
                    result.put(name, (JSONObject) step.initializer.results.get(name));
                }
                step.callback.onResult(0, result);
            } catch (JSONException e) {
                e.printStackTrace();
                // Assembly failure is reported as code 4 with the generic error message.
                step.callback.onResult(4, ErrorMessages.unknownError(step.initializer.context));
            }
        } else {
            // A null payload becomes the network-error message, so the caller never receives null.
            step.callback.onResult(code, (jsonObject == null) ? ErrorMessages.networkError(step.initializer.context) : jsonObject);
        }

        step.initializer.release();
    }
}
