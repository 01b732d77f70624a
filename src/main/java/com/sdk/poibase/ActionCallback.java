/*
 * Callback with no arguments or result, invoked to trigger an action.
 */
package com.sdk.poibase;

public interface ActionCallback {

    void onAction();

}
