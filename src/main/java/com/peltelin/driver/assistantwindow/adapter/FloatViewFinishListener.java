/*
 * Works like FloatViewDetachListener, but calls shakeIcon after the animation ends.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatViewFinishListener extends AnimatorListenerAdapter {

    final FloatView view;

    FloatViewFinishListener(FloatView view) {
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
        // Runs after runningAnimator is cleared, and also on cancellation, because Android calls
        // onAnimationEnd after onAnimationCancel.
        view.shakeIcon();
    }
}
