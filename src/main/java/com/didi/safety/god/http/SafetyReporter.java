/*
 * Sends one capture event (its cmd, code, collect type, message...) to the capture server's report
 * path; a failed report is only logged.
 */
package com.didi.safety.god.http;

import android.content.Context;

import com.didi.safety.god.util.SafetyLog;
import com.didichuxing.foundation.rpc.RpcService;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

public final class SafetyReporter {
    private SafetyReporter() {
    }

    public static void report(Map params) {
        report(params, null);
    }

    public static void report(Map params, Context context) {
        SafetyHttp.service(context).report(new JSONObject(params).toString(),
                new RpcService.RpcCallback<SafetyResponse<Object>>() {
                    @Override
                    public void onSuccess(SafetyResponse<Object> content) {
                    }

                    @Override
                    public void onFailure(IOException e) {
                        SafetyLog.d("report failed, msg===" + e.getMessage());
                    }
                });
    }
}
