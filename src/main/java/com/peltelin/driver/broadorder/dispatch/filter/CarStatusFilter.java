/*
 * Drops an order when the driver is offline, while the online status is loading, or when an active
 * order exists, and logs the reason. The checks run in that order, and the filter builds no report
 * model.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

public class CarStatusFilter implements OrderFilter<BroadOrder> {

    @Override
    public boolean accept(BroadOrder o) {
        // The order argument is never read, so only global state decides; a null order is handled
        // like any other.
        if (!OnlineStatusManager.getInstance().isOnline()) {
            LoggerFacade.getInstance().info("CarStatusFilter Order discard IsOnline is false.");
            // Besides dropping the order, being offline also triggers goOffline, a side effect the
            // other checks do not have.
            OnlineStatusManager.getInstance().goOffline();
            return true;
        }

        if (OnlineStatusManager.getInstance().isLoading()) {
            LoggerFacade.getInstance().info("CarStatusFilter Order discard while is now endoff.");
            return true;
        }

        if (ActiveOrderChecker.getInstance().hasActiveOrder()) {
            LoggerFacade.getInstance().info("CarStatusFilter Order discard while there is active order.");
            return true;
        }

        return false;
    }

    @Override
    public ReportFilterModel buildModel() {
        return null;
    }
}
