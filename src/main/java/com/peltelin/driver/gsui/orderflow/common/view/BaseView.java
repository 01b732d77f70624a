/*
 * A view of the order flow that is driven by a presenter of type T, handed to it with
 * setPresenter.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
