/*
 * Callback with hooks for an action, optionally carrying a title, tooltip and left and right
 * texts, and for dismissal.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

public interface GetOnViewCallback {
    void onAction();
    void onAction(String title, String tooltips);
    void onAction(String title, String tooltips, String leftText, String rightText);
    void onDismiss();
}
