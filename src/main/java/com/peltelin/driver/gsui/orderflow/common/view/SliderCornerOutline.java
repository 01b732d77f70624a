/*
 * Outline of the slide bar's container: its bounds with the bar's corner radius, so the container
 * clips to rounded corners.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class SliderCornerOutline extends ViewOutlineProvider {
    final SliderBottom slider;

    SliderCornerOutline(SliderBottom slider) {
        this.slider = slider;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), slider.cornerRadius);
    }
}
