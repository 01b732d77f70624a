/*
 * Feedback callback that returns the stored "car_type" value from DriverInfoConfig as the business
 * id, or an empty string when none is set.
 */
package com.peltelin.driver.sdk;

import com.didichuxing.omega.sdk.feedback.FeedbackConfig;
import com.peltelin.driver.config.DriverInfoConfig;

class BusinessIdProvider implements FeedbackConfig.IGetBusinessId {

    final QualityMonitorInitializer initializer;

    BusinessIdProvider(QualityMonitorInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public String getBusinessId() {
        return DriverInfoConfig.getInstance().getString("car_type", "");
    }
}
