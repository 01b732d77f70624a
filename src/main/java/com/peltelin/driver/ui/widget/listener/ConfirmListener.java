/*
 * What a slide bar calls once the driver has slid it to the end. The bar's other listener names
 * (OnSlideCompleteListener, SliderBottom.SliderBottomListener) extend it.
 */
package com.peltelin.driver.ui.widget.listener;

public interface ConfirmListener {
    void onConfirm();
}
