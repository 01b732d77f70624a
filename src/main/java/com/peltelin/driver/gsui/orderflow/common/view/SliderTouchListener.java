/*
 * Sends every touch on the view it is attached to into the slider's sliding button. It returns
 * true, so the view always consumes the event.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {
    final SliderBottom slider;

    SliderTouchListener(SliderBottom slider) {
        this.slider = slider;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        slider.slidingButton.handleTouch(event);
        return true;
    }
}
