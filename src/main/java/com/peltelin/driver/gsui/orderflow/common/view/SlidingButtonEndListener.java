/*
 * When an animation ends, tells the button's listener, if one is set, that the slide was accepted.
 * With a SliderSlideCallback as listener, this starts the confirm flow.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlidingButtonEndListener extends AnimatorListenerAdapter {
    final SlidingButton button;

    SlidingButtonEndListener(SlidingButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (button.listener != null) {
            button.listener.onSlideAccepted();
        }
    }
}
