/*
 * Listener the seat network callbacks report to. onSuccess receives the raw response object.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

public interface SeatCallback {
    /**
     * The model's name for a failure; it reaches the implementers' onFailed.
     */
    default void onError() {
        onFailed();
    }

    void onFailed();

    void onSuccess(Object obj);
}
