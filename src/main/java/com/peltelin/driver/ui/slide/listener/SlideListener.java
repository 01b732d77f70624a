/*
 * The slide bar's listener under the get-off page's name: a finished slide (the bar's onConfirm)
 * is its onSlide.
 */
package com.peltelin.driver.ui.slide.listener;

import com.peltelin.driver.ui.widget.listener.ConfirmListener;

public interface SlideListener extends ConfirmListener {
    void onSlide();

    @Override
    default void onConfirm() {
        onSlide();
    }
}
