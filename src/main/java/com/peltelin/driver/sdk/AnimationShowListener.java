/*
 * Animation listener that makes the activity's overlayView visible as soon as the animation
 * starts; end and repeat do nothing.
 */
package com.peltelin.driver.sdk;

import android.view.View;
import android.view.animation.Animation;

class AnimationShowListener implements Animation.AnimationListener {

    final BaseRawActivity activity;

    AnimationShowListener(BaseRawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start rather than at end, so the overlay is visible while it animates.
        activity.shadowView.setVisibility(View.VISIBLE);
    }
}
