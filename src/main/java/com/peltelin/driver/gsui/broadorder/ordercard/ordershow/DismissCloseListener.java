/*
 * Closes the card as soon as the title's close button is pressed. The fragment installs it while
 * binding views, before any order is shown.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;

/**
 * 专门处理Dismiss功能的监听器
 */
class DismissCloseListener implements TitleView.OnTitleViewCloseListener {

    final OrderCardDialogFragment fragment;

    DismissCloseListener(OrderCardDialogFragment orderCardDialogFragment) {
        this.fragment = orderCardDialogFragment;
    }

    @Override
    public void onClose() {
        fragment.closeView();
    }
}
