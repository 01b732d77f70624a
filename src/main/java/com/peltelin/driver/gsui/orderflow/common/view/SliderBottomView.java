/*
 * Fee slider that also takes a confirm listener and can be made clickable or not.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

public interface SliderBottomView extends SliderFeeView {
    void setViewListener(com.peltelin.driver.ui.widget.listener.ConfirmListener listener);

    void setClickable(boolean clickable);

}
