/*
 * Runnable that ends the timed display of the travel tip: it swaps the bottom bar's tip layout
 * back out for the status info view and logs that it ran.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * 10秒沟通位自动消失的Runnable
 */
class AutoHideTask implements Runnable {
    final BottomBarView bottomBarView;

    AutoHideTask(BottomBarView bottombarview) {
        bottomBarView = bottombarview;
    }

    @Override
    public void run() {
        // Order matters only visually. The tip is set to GONE and the status view to VISIBLE in
        // one pass, so the bar never shows both or neither.
        bottomBarView.travelTipLayout.setVisibility(0x8);
        bottomBarView.statusInfoView.setVisibility(0x0);
        LoggerFacade.getInstance().verbose("BottomBarView", "10s\u6C9F\u901A\u4F4D\u81EA\u52A8\u6D88\u5931");
    }
}
