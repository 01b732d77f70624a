/*
 * Listener the seat network callbacks report to. onSuccess receives the raw response object.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

public interface SeatCallback {
    void onError();

    void onSuccess(Object obj);
}
