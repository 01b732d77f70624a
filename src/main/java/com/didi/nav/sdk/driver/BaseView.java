/*
 * A navigation view that takes its presenter.
 */
package com.didi.nav.sdk.driver;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
