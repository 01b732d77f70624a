/*
 * Click handler that opens ScanGetOnActivity with no extra data, started from the GetOnView's
 * context.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.content.Intent;
import android.view.View;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class GetOnClickListener implements View.OnClickListener {

    final GetOnView getOnView;

    GetOnClickListener(GetOnView getOnView) {
        this.getOnView = getOnView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view itself is not read.
        // The scan page is named, not linked, until it builds (the station trips part).
        try {
            getOnView.context.startActivity(new Intent(getOnView.context,
                    Class.forName("com.peltelin.driver.gsui.orderflow.orderrunning.station.scan.ScanGetOnActivity")));
        } catch (ClassNotFoundException e) {
            LoggerFacade.getInstance().info("GetOnView --->>> scan page not built yet");
        }
    }

}
