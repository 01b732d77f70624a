/*
 * Reports an asynchronous load either with its result or as a failure that carries no details.
 */
package com.peltelin.driver.gsui.orderflow.common.component.statusbar.model;

public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure();
}
