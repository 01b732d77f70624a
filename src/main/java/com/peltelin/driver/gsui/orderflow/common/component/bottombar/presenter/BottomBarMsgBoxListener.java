/*
 * Receives message box data from StatusDataManager and hands it to the presenter, which first
 * speaks it and then shows it.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data.StatusDataManager;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;

/**
 * <p>描述：消息盒子数据回调</p>
 */
class BottomBarMsgBoxListener implements StatusDataManager.Listener {
    final BottomBarPresenter presenter;

    BottomBarMsgBoxListener(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(MsgBoxData.GetMsgBox msgBox) {
        // Speech is triggered before the box is displayed, and both steps use the same msgBox
        // object.
        presenter.handleMsgBoxTts(msgBox);
        presenter.showMsgBox(msgBox);
    }
}
