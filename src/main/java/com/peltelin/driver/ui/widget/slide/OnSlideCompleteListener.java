/*
 * A ConfirmListener whose confirm is named onSlideComplete.
 */
package com.peltelin.driver.ui.widget.slide;

import com.peltelin.driver.ui.widget.listener.ConfirmListener;

public interface OnSlideCompleteListener extends ConfirmListener {
    void onSlideComplete();

    @Override
    default void onConfirm() {
        onSlideComplete();
    }
}
