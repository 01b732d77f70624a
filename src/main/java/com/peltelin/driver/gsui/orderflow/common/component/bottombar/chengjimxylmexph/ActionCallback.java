/*
 * Single-method callback that a caller invokes to run an action with no arguments.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph;

public interface ActionCallback {

    /**
     * 回调执行事件
     */
    void onAction();
}
