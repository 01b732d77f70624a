/*
 * Animator listener that stores the reporting animation in the view's runningAnimator when it
 * starts, clears it when it ends, and then unregisters itself so it fires once.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatViewAnimatorListener extends AnimatorListenerAdapter {

    final FloatView view;

    FloatViewAnimatorListener(FloatView view) {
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
    }
}
