/*
 * Bridges the sliding button's events to SliderBottom. Progress widens the slider's right part,
 * and completion fills it and stops the right image's animation. Acceptance runs the confirm
 * listener once, until isTouchEnabled is cleared again.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

class SliderSlideCallback implements SlidingButton.OnSlideListener {

    final com.peltelin.driver.ui.widget.listener.ConfirmListener callback;
    final SliderBottom slider;

    SliderSlideCallback(SliderBottom slider,
                        com.peltelin.driver.ui.widget.listener.ConfirmListener callback) {
        this.slider = slider;
        this.callback = callback;
    }

    @Override
    public void onSlideProgress(float percent) {
        // Values above 1 are capped, so 1.3 becomes 1. Lower values, including negatives, pass
        // through unchanged.
        if (percent > 1) {
            percent = 1;
        }
        slider.setRightWidth(percent);
    }

    @Override
    public void onSlideComplete() {
        slider.setRightWidth(1f);
        slider.rightImage.clearAnimation();
    }

    @Override
    public void onSlideAccepted() {
        // Only SliderEnableTask clears isTouchEnabled, so after this sets it, repeated acceptances
        // are ignored until that task runs.
        if (callback != null && !slider.isTouchEnabled) {
            slider.isTouchEnabled = true;

            slider.setClickable(false);
            slider.scheduleReset();
            callback.onConfirm();
            slider.rightImage.clearAnimation();
        }
    }

    @Override
    public void onSlideEnd() {

    }
}
