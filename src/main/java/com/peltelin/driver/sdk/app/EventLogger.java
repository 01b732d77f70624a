/*
 * Declares one call that records an event, identified by type, id and a key-value pair, against a
 * Context.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;

/**
 * 打点
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface EventLogger {

    void logEvent(Context context, int eventType, String eventId, String eventKey, String eventValue);
}
