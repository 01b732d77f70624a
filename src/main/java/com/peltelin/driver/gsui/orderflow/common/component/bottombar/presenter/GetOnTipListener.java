/*
 * Forwards the string delivered through OrderIdListener to the bottom bar view as tip text.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.OrderIdListener;

/**
 * <p>描述：将回调的文案交给视图展示</p>
 */
class GetOnTipListener implements OrderIdListener {
    final BottomBarPresenter presenter;

    GetOnTipListener(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter.view is cast to BottomBarContract, so the presenter's view must implement it or
     * this throws ClassCastException.
     */
    @Override
    public void onOrderId(String string) {
        ((BottomBarContract) presenter.getView()).showTips(string);
    }
}
