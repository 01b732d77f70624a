/*
 * Handles the server's reply to one component initialization step. It records the reply code in
 * the shared params map and resolves the step through done or fail. It then reports the event. On
 * success, a non-empty componentParams is stored in the initializer's results under the descriptor
 * name, which is what SyncResultCallback later merges.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.EventReporter;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class InitResultCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {
    final ComponentInitializer.InitStep callback;
    final Map params;
    final JSONObject componentParams;

    InitResultCallback(ComponentInitializer.InitStep callback, Map params, JSONObject componentParams) {
        this.callback = callback;
        this.params = params;
        this.componentParams = componentParams;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((BaseData) o);
    }

    public void handleSuccess(BaseData data) {
        callback.initializer.logger.info("sync to server success,value = " + data);
        // The passed-in map is modified in place, so the caller's map also gains the code.
        params.put("code", data.code);
        if (data.code == 100000) {
            if (componentParams != null && componentParams.keys().hasNext()) {
                callback.initializer.results.put(callback.descriptor.getName(), componentParams);
            }
            callback.done();
        } else {
            // The failure payload echoes the server's code and msg.
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", data.code);
                obj.put("msg", data.msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Code 100003 maps to result code 1, and every other non-success code maps to 4. For
            // example, 100005 gives 4.
            if (data.code == 100003) {
                callback.fail(1, obj);
            } else {
                callback.fail(4, obj);
            }
        }
        // The event is reported after done or fail, so it follows the step's outcome.
        EventReporter.report(params);
    }

    @Override
    public void onFailure(IOException e) {
        // Code -1 marks a transport failure, which no server code would supply.
        params.put("code", -1);
        callback.initializer.logger.info("sync to server fail,exception = " + e);
        JSONObject obj = new JSONObject();
        try {
            // The message names the component, followed by the exception text, or nothing when the
            // exception is null.
            obj.put("msg", "[init component: " + callback.descriptor.getName() + "]  " + (e == null ? "" : e.getMessage()));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        callback.fail(4, obj);
        EventReporter.report(params);
    }
}
