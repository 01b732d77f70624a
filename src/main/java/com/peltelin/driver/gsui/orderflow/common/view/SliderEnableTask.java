/*
 * Runnable that makes the slider clickable again and clears isTouchEnabled, so SliderSlideCallback
 * will accept the next slide.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

class SliderEnableTask implements Runnable {
    final SliderBottom slider;

    SliderEnableTask(SliderBottom slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        slider.setClickable(true);
        slider.isTouchEnabled = false;
    }
}
