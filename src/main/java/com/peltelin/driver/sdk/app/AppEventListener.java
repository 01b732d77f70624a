/*
 * Declares a single argument-free callback for an app-level event.
 */
package com.peltelin.driver.sdk.app;

/**
 * 应用级事件
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface AppEventListener {

    void onEvent();
}
