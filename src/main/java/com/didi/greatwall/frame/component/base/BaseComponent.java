/*
 * The plain component: it is named by its class's simple name and answers from its params. A
 * "code" param other than 0 is its failure code; otherwise it answers 0 with its params as result.
 */
package com.didi.greatwall.frame.component.base;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.api.Component;
import com.didi.greatwall.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseComponent implements Component {

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void execute(Context context, Bundle params, ResultCallback callback) {
        JSONObject result = new JSONObject();
        for (String key : params.keySet()) {
            try {
                result.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Object code = params.get("code");
        int failure = code instanceof Number ? ((Number) code).intValue() : 0;
        callback.onResult(failure, result);
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return getName();
    }
}
