/*
 * Moves the FloatView's host to each animated X value while keeping the host's current Y, which
 * drives the edge snap.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.ValueAnimator;

class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatView floatView;

    PositionUpdateListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        floatView.host.moveTo((int) it.getAnimatedValue(), floatView.host.getY());
    }
}
