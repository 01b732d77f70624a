/*
 * Callback interface invoked once a dialog has been dismissed.
 */
package com.peltelin.driver.ui.dialog.callback;

/**
 * 弹窗消失回调
 */
public interface DismissListener {
    void onDismissed();

}
