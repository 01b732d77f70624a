/*
 * Animator listener that tracks the running animation on the view and, once it ends, unregisters
 * itself, clears runningAnimator and calls pulseIcon.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatViewDetachListener extends AnimatorListenerAdapter {

    final FloatView view;

    FloatViewDetachListener(FloatView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.runningAnimator = animation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        view.runningAnimator = null;
        // Android also calls onAnimationEnd after a cancel, so pulseIcon runs then too.
        view.pulseIcon();
    }
}
