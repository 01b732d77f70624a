/*
 * Base class for typed push subscribers. Subclasses implement onPush, and package code calls
 * dispatch, which wraps onPush so that an exception is logged at debug level with result.code
 * instead of being thrown. Each callback has a priority fixed at construction, normal by default.
 */
package com.peltelin.driver.push.dmc;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

public abstract class PushCallback<T> {
    public final int priority;
    public PushCallback() {
        this(PriorityLevel.PRIORITY_NORMAL);
    }

    public PushCallback(@PriorityLevel int priority) {
        this.priority = priority;
    }

    public abstract void onPush(T model, PushResult result);

    final void dispatch(T model, PushResult result) {
        try {
            onPush(model, result);
        } catch (Exception e) {
            LoggerFacade.getInstance().debug("dmc callback for " + result.code
                    + " error，" + e.getMessage());
        }
    }

    public @interface PriorityLevel {
        int PRIORITY_NORMAL = 1;
        int PRIORITY_HIGH = 2;
    }
}
