/*
 * MASSDK callback that reports the driver id as the UI cid, mapping null to an empty string just
 * as resolveUid does.
 */
package com.peltelin.driver.sdk;

import com.didichuxing.mas.sdk.quality.report.ReportConfig;
import com.peltelin.driver.config.ImConfig;

class UiCidProvider implements ReportConfig.IGetUiCid {

    final QualityMonitorInitializer initializer;

    UiCidProvider(QualityMonitorInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public String getUiCid() {
        String driverId = ImConfig.getInstance().getDriverId();
        return driverId == null ? "" : driverId;
    }
}
