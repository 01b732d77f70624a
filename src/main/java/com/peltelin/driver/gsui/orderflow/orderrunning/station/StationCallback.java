/*
 * Lets station screens receive a status, show a message, and ask a yes-or-no confirmation answered
 * through ConfirmCallback.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station;

public interface StationCallback {
    void setStatus(int status);

    void showMessage(String message);

    void confirm(String message, ConfirmCallback callback);

    interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
