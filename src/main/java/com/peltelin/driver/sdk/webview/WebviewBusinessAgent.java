/*
 * Supplies the hybrid layer with the driver's phone number from ImConfig, and answers true to its
 * two-argument check for any context and phone.
 */
package com.peltelin.driver.sdk.webview;

import android.content.Context;

import com.didi.onehybrid.BusinessAgent;
import com.peltelin.driver.config.ImConfig;

final class WebviewBusinessAgent extends BusinessAgent {

    WebviewBusinessAgent(Context context) {
        super(context);
    }

    @Override
    public String chengjimxylmexph() {
        return ImConfig.getInstance().getDriverPhone();
    }

    @Override
    public boolean chengjimxylmexph(Context context, String driverPhone) {
        return true;
    }
}
