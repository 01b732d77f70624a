/*
 * Receives safety-library results: JSON data results are ignored; URLs would open in the app's web
 * view (WebviewLauncher.launch(context, url)), which does not build yet.
 */
package com.peltelin.driver.gsui.base;

import android.content.Context;

import com.didi.safety.god.SafetyResultCallback;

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
    }
}
