/*
 * Generic callback that hands a single value of type T to its receiver.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

public interface ValueCallback<T> {

    void onValue(T value);

}
