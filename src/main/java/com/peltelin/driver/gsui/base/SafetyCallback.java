/*
 * Receives safety-library results: URLs open in the app's web view using the stored context, while
 * JSON data results are ignored.
 */
package com.peltelin.driver.gsui.base;

import android.content.Context;

import com.didi.safety.god.SafetyResultCallback;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

import org.json.JSONObject;

class SafetyCallback implements SafetyResultCallback {
    final DriverApplicationDelegate delegate;
    final Context context;

    SafetyCallback(DriverApplicationDelegate driverApplicationDelegate, Context context) {
        this.delegate = driverApplicationDelegate;
        this.context = context;
    }

    @Override
    public void onData(JSONObject jSONObject) {
    }

    @Override
    public void onUrl(String str) {
        WebviewLauncher.launch(this.context, str);
    }
}
