/*
 * Adapts an init listener to a ResultCallback. Success releases the manager and then completes
 * with a null result; failure forwards code and payload straight to the callback without
 * releasing.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

class InitCallbackAdapter implements ComponentManager.InitListener {
    final ComponentManager manager;
    final ResultCallback callback;

    InitCallbackAdapter(ComponentManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ComponentInitResponse data) {
        manager.release();
        manager.complete(callback, null);
    }

    @Override
    public void onFailure(int code, JSONObject obj) {
        callback.onResult(code, obj);
    }
}
