/*
 * Turns broadcasts about order status, station and end of charging into presenter updates. It
 * writes presenter state such as sceneType directly before calling presenter methods, so it relies
 * on package access to BottomBarPresenter.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * <p>描述：接受服务通知更新</p>
 */
class BottomBarReceiver extends BroadcastReceiver {
    final BottomBarPresenter presenter;

    BottomBarReceiver(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored, and actions not listed fall through the
        // switch untouched.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "action_order_status_changed":
            case "action_station_status_changed":
            {
                // sceneType is assigned before the calls that follow, so any of them that read it
                // see 1 for these status changes; end of charging sets 2 instead.
                presenter.sceneType = 1;
                presenter.fetchMsgBox();
                // helper is optional; when it is absent, only this step is skipped and the order
                // view is still rebuilt.
                if (presenter.helper != null) {
                    presenter.helper.update();
                }
                presenter.initOrderView();

                LoggerFacade.getInstance().info(
                        "BottomBarPresenter --->>>BroadcastReceiver : action = action_order_status_changed");
                break;
            }
            // Before a status change lands, the message box layout is hidden. The cast assumes the
            // presenter's view implements BottomBarContract.
            case "action_order_status_pre_changed": {
                ((BottomBarContract) presenter.getView()).setMsgBoxLayoutVisibility(View.GONE);
                break;
            }
            // Same pattern as above: sceneType 2 is written before initOrderView runs.
            case "action_end_charge_success": {//结束计价
                presenter.sceneType = 2;
                presenter.initOrderView();
                break;
            }
            case "action_station_planning_changed": {
                presenter.initOrderView();

                LoggerFacade.getInstance().info("BottomBarPresenter",
                        "BottomBarPresenter --->>>BroadcastReceiver : action = action_station_planning_changed");

                // Station planning changes rebuild the order view first, then call
                // updateStationGetOnView.
                presenter.updateStationGetOnView();
                break;
            }
        }
    }
}
