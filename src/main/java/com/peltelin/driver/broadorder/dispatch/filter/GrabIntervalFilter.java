/*
 * Drops a broadcast order that arrives within five seconds of the last successful grab and logs
 * the gap. It gives no report model.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.broadorder.util.BroadOrderTimeStore;
import com.peltelin.driver.sdk.util.TimeUtils;

/**
 * filter for order broadcast that arrives less than 5s after the last grab success
 */
public class GrabIntervalFilter implements OrderFilter {

    private static final long INTERVAL_MS = 1000L * 5L;

    @Override
    public boolean accept(Object o) {
        long intervalMillis  = TimeUtils.getNowMillis() - BroadOrderTimeStore.getInstance().getLastStriveSuccessTime();
        // Both bounds matter. A gap of 3,000 ms is under 5,000 and drops the order, while a gap of
        // 0 or less, such as a success time later than now, lets it through.
        if(intervalMillis  < INTERVAL_MS && intervalMillis  > 0) {
            LoggerFacade.getInstance().info("OrderComing MainActivity discard order NowToGrabSuccessInterval:" + intervalMillis);
            return true;
        }
        return false;
    }

    @Override
    public ReportFilterModel buildModel() {
        return null;
    }
}
