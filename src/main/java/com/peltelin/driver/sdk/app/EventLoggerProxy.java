/*
 * Forwards log events to an EventLogger resolved once from the chengjimxylmexph_2 lookup, through
 * a lazily built singleton.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;

public final class EventLoggerProxy implements EventLogger {
    private final EventLogger delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(EventLogger.class).chengjimxylmexph();

    private EventLoggerProxy() {
    }

    public static final EventLoggerProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void logEvent(Context context, int eventType, String eventId, String eventKey, String eventValue) {
        // All five values pass through unchanged; when no logger was found, the event is dropped
        // silently.
        if (delegate != null) {
            delegate.logEvent(context, eventType, eventId, eventKey, eventValue);
        }
    }

    private static final class Holder {
        static final EventLoggerProxy INSTANCE = new EventLoggerProxy();
    }
}
