/*
 * Handles the title close button of OrderShowFragment. With a presenter, the click goes to
 * OrderShowPresenter.onCloseButtonClick, which closes the view; without one, the fragment closes
 * itself directly.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;

class TitleCloseListener implements TitleView.OnCloseListener {
    final OrderShowFragment fragment;

    TitleCloseListener(OrderShowFragment fragment) {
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
