/*
 * Animation listener that sets the activity's overlayView to GONE when the animation starts; end
 * and repeat do nothing.
 */
package com.peltelin.driver.sdk;

import android.view.View;
import android.view.animation.Animation;

class AnimationHideListener implements Animation.AnimationListener {

    final BaseRawActivity activity;

    AnimationHideListener(BaseRawActivity activity) {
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
        // GONE drops the overlay from layout as well as drawing, and takes effect at start, not
        // after the animation finishes.
        activity.shadowView.setVisibility(View.GONE);
    }
}
