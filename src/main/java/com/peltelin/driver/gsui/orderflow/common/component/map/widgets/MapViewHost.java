/*
 * Declares the operations a map view host offers: showing, hiding and dismissing, alpha,
 * touchability, top padding, reset, measured height and context access.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.content.Context;

public interface MapViewHost {

    void setAlpha(float alpha);

    void dismiss();

    void show();

    void hide();

    void setTouchable(boolean touchable);

    boolean isShowing();

    void setTopPadding(int topPadding);

    void reset();

    int getActuallyHeight();

    Context getAppContext();
}
