/*
 * Contract for a slider that shows a fee text beside its own label, with text sizes given in sp.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

/**
 * 带费用文字的sliderview
 *
 */
public interface SliderFeeView {

    void setFeeText(String text);

    void setFeeTextVisible(boolean visible);

    void setFeeTextColor(int color);

    void setFeeTextSize(float sizeSp);

    void setSliderText(String text);

    void setSliderTextSize(float sizeSp);

    void setSliderTextColor(int color);

}
