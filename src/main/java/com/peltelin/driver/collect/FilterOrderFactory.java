/*
 * Builds a FilterOrder from an NOrderInfo, copying only mStatus. A null input gives null, not an
 * empty order. The private constructor blocks instantiation.
 */
package com.peltelin.driver.collect;

import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;

/**
 * 由NOrderInfo构造FilterOrder
 */
public final class FilterOrderFactory {
    public static FilterOrder createFilterOrder(NOrderInfo info) {
        FilterOrder order = null;
        if (info != null) {
            order = new FilterOrder();
            order.mStatus = info.mStatus;
        }
        return order;
    }

    private FilterOrderFactory() {
    }
}
