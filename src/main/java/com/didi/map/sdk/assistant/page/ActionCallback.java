/*
 * Single-method callback interface through which an ActionResult is delivered.
 */
package com.didi.map.sdk.assistant.page;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface ActionCallback {
    void onActionResult(ActionResult result);
}
