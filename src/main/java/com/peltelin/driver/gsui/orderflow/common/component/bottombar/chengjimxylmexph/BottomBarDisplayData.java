/*
 * Plain mutable holder of what the bottom bar should show, filled in field by field, for example
 * by OrderInfoListener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph;

/**
 * 底部栏展示的数据
 */

public class BottomBarDisplayData {
    public boolean showing;
    public boolean callPhone;
    public String title;
    public String subtitle;
    public boolean enabled;
    public boolean visible;
    public CharSequence text;//实收费用,需要展示
}
