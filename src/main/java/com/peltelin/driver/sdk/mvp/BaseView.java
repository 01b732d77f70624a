/*
 * An IView that shows data of type T.
 */
package com.peltelin.driver.sdk.mvp;

public interface BaseView<T> extends IView {
}
