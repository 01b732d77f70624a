/*
 * Drops a pushed order that cannot be pulled: no order, or neither an order id nor a push token
 * (dPullOrder needs one of them). It gives no report model.
 */
package com.peltelin.driver.broadorder.push.filter;

import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.broadorder.dispatch.filter.ReportFilterModel;
import com.peltelin.driver.broadorder.model.BroadOrder;

public class ModelCheck implements OrderFilter<BroadOrder> {

    @Override
    public boolean accept(BroadOrder o) {
        if (o == null || (TextUtils.isEmpty(o.mOid) && TextUtils.isEmpty(o.mPushToken))) {
            LoggerFacade.getInstance().info("ModelCheck discard order without oid and token");
            return true;
        }
        return false;
    }

    @Override
    public ReportFilterModel buildModel() {
        return null;
    }
}
