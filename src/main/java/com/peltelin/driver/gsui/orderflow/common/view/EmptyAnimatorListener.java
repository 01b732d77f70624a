/*
 * Animator listener whose onAnimationEnd does nothing. It stores a SlidingButton, but this class
 * never reads that field.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EmptyAnimatorListener extends AnimatorListenerAdapter {
    final SlidingButton button;

    EmptyAnimatorListener(SlidingButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
