/*
 * Runs once before the guide view's next draw and sets the guide's layout gravity to left or
 * right, depending on which half of the screen the icon's left edge lies in. It then unregisters
 * itself and returns false to cancel that frame.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.peltelin.driver.ui.QrCodeGuideView;
import com.peltelin.driver.util.ScreenUtils;

/**
 * 绘制前根据按钮位置设置引导图的对齐方向
 */
class GravityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final GuardIconAttachHelper owner;
    final FrameLayout.LayoutParams params;
    final int iconLeft;
    final QrCodeGuideView guideView;

    GravityPreDrawListener(
            GuardIconAttachHelper helper,
            int left,
            FrameLayout.LayoutParams layoutParams,
            QrCodeGuideView view) {
        owner = helper;
        iconLeft = left;
        params = layoutParams;
        guideView = view;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onPreDraw() {
        //根据按钮当前的位置判断引导图显示在左侧还是显示在右侧
        if (iconLeft < ScreenUtils.getScreenWidth() / 2f) {
            params.gravity = Gravity.LEFT;
        } else {
            params.gravity = Gravity.RIGHT;
        }
        guideView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
