/*
 * Click handler that opens ScanGetOnActivity through OrderServingUtil.startPage with no extra
 * data, routing through the GetOnView's context.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.view.View;

import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.scan.ScanGetOnActivity;

class GetOnClickListener implements View.OnClickListener {

    final GetOnView getOnView;

    GetOnClickListener(GetOnView getOnView) {
        this.getOnView = getOnView;
    }

    @Override
    public void onClick(View v) {
        // The view's context must implement FragmentRouter, or this cast throws ClassCastException
        // on click. The clicked view itself is not read.
        OrderServingUtil.startPage(ScanGetOnActivity.class, null,
                (FragmentRouter) getOnView.context);
    }

}
