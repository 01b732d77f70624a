/*
 * Passes a fetched message box to the presenter for display only; unlike BottomBarMsgBoxListener,
 * it does not speak it.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.DataCallback;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;

/**
 * <p>描述：消息盒子数据返回</p>
 */
class MsgBoxDataListener implements DataCallback<MsgBoxData.GetMsgBox> {
    final BottomBarPresenter presenter;

    MsgBoxDataListener(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MsgBoxData.GetMsgBox data) {
        presenter.showMsgBox(data);
    }

    /**
     * An empty result makes no presenter call and leaves the current display untouched.
     */
    @Override
    public void onFailure() {

    }
}
