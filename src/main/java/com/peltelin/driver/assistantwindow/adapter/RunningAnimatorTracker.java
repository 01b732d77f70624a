/*
 * Animator listener that publishes its AnimatorSet as the FloatView's runningAnimator on start,
 * and on end clears it and removes itself from the ended animator so a restart does not notify it
 * again.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class RunningAnimatorTracker extends AnimatorListenerAdapter {
    final AnimatorSet animatorSet;
    final FloatView floatView;

    RunningAnimatorTracker(FloatView floatView, AnimatorSet animatorSet) {
        this.floatView = floatView;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        floatView.runningAnimator = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        floatView.runningAnimator = null;
    }
}
