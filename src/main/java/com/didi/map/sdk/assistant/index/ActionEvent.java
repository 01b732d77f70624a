/*
 * Pairs an ActionResult with a status code; EventBusSubscriberIndex registers it as the event type
 * of actionExecuteResult.
 */
package com.didi.map.sdk.assistant.index;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ActionEvent {
    /**
     * status is a plain int, so nothing limits it to these three values.
     */
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_SUCCESS = 1;

    public ActionResult actionResult;

    public int status;

    public ActionEvent(ActionResult actionResult, int status) {
        this.actionResult = actionResult;
        this.status = status;
    }
}
