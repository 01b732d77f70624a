/*
 * Handles the title close button of OrderCardDialogFragment. With a presenter, the click goes to
 * OrderShowPresenter.onCloseButtonClick, which closes the view; without one, the fragment closes
 * itself directly.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;

class TitleCloseListener implements TitleView.OnTitleViewCloseListener {
    final OrderCardDialogFragment fragment;

    TitleCloseListener(OrderCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (fragment.presenter != null) {
            ((OrderShowPresenter) fragment.presenter).onCloseButtonClick();
            return;
        }
        fragment.closeView();
    }
}
