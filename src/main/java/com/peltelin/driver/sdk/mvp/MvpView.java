/*
 * The view type the home page's components return from createView; it is an IView.
 */
package com.peltelin.driver.sdk.mvp;

public interface MvpView extends IView {
}
