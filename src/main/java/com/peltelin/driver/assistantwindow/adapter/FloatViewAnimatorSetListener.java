/*
 * Animator listener that stores the whole AnimatorSet given at construction in the view's
 * runningAnimator while it plays, and clears it on end.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class FloatViewAnimatorSetListener extends AnimatorListenerAdapter {

    final AnimatorSet animatorSet;
    final FloatView view;

    FloatViewAnimatorSetListener(FloatView view, AnimatorSet animatorSet) {
        super();
        this.view = view;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.runningAnimator = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Unregistering on end means this listener fires once per registration.
        animation.removeListener(this);
        view.runningAnimator = null;
    }
}
