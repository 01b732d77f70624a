/*
 * Stand-in for the web module of the maker's GreatWall host (com.didi.greatwall.business), which is
 * not in the repo: the page's "brick" call runs the GreatWall component flow of the repo
 * (ComponentLauncher, com.didi.greatwall.frame) with the page's params, and answers the page with
 * {code, data}: the flow's code and its result JSON.
 */
package com.didi.greatwall.business;

import android.os.Bundle;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.chengjimxylmexph.BundleUtil;
import com.didi.greatwall.frame.chengjimxylmexph.ComponentLauncher;
import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GreatWallModule extends HybridModule {

    public GreatWallModule(chengjimqhggn container) {
        super(container);
    }

    public void brick(JSONObject params, final JsCallback callback) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                BundleUtil.putValue(bundle, key, params.opt(key));
            }
        }
        new ComponentLauncher(mHybridContainer.getActivity()).launch(bundle, new ResultCallback() {
            @Override
            public void onResult(int code, JSONObject result) {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("code", code);
                    answer.put("data", result);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.respond(answer);
            }
        });
    }
}
