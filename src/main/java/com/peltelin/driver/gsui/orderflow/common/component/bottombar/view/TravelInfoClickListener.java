/*
 * Click listener for the travel-info button on the bottom bar. It opens the LatestTravelInfo's
 * buttonUrl in the app's web view, using the bottom bar's context.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view;

import android.view.View;

import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

/**
 * 出行信息按钮点击，打开 buttonUrl 页面
 */
class TravelInfoClickListener implements View.OnClickListener {
    final BottomBarView bottomBarView;
    /**
     * Holds the travel info object passed at construction; clicks read its buttonUrl at click
     * time.
     */
    final BroadOrder.LatestTravelInfo travelInfo;

    TravelInfoClickListener(BottomBarView bottombarview, BroadOrder.LatestTravelInfo latesttravelinfo) {
        bottomBarView = bottombarview;
        travelInfo = latesttravelinfo;
    }

    @Override
    public void onClick(View view) {
        // An empty URL makes the click do nothing instead of launching a blank page.
        if (!StringUtils.isEmpty(travelInfo.buttonUrl)) {
            WebviewLauncher.launch(bottomBarView.getContext(), travelInfo.buttonUrl);
        }
    }
}
