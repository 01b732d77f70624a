/*
 * Routes a title close press on the result page to the presenter's onClose. When the fragment has
 * no presenter, it closes the card directly instead.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;

/**
 * 适配抢单结果界面title和Presenter的关系
 */
class PresenterCloseListener implements TitleView.OnTitleViewCloseListener {
    final OrderCardDialogFragment fragment;

    PresenterCloseListener(OrderCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (fragment.presenter != null) {
            ((OrderShowPresenter) fragment.presenter).onClose();
        } else {
            fragment.closeView();
        }
    }
}
