/*
 * The two answers a ConfirmDialog reports: its submit button and its cancel button.
 */
package com.peltelin.driver.sdk.widget.dialog;

public interface DialogCallback {
    void submit();

    void cancel();
}
