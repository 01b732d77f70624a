/*
 * Keeps an ordered list of OrderFilter instances and answers two questions for an order: whether
 * any filter rejects it, and which report model the first matching filter supplies. Adding and
 * removing hold the registry's lock. Both queries walk the list in insertion order and stop at the
 * first match.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.broadorder.dispatch.filter.ReportFilterModel;
import com.peltelin.driver.util.ClickTracker;

import java.util.ArrayList;

public class FilterRegistry {
    /**
     * Duplicates are allowed, because add never checks membership, and remove drops only the first
     * equal entry.
     */
    private ArrayList<OrderFilter> filters = new ArrayList<OrderFilter>();

    public synchronized boolean addFilter(OrderFilter filter) {
        if (filter == null) {
            return false;
        }
        return filters.add(filter);
    }

    public synchronized boolean removeFilter(OrderFilter filter) {
        if (filter == null) {
            return false;
        }
        return filters.remove(filter);
    }

    /**
     * 判断是否过滤当前单子
     */
    public boolean isFilterOrder(BroadOrder matchingOrder) {
        // A null order counts as filtered, so callers drop it instead of showing it.
        if (matchingOrder == null) {
            return true;
        }
        LoggerFacade.getInstance().info("isFilterOrder OrderId:" + matchingOrder.mOid);
        if (this.filters.size() <= 0) {
            return false;
        }

        // The first matching filter decides, and the tracker fires once per filtered order.
        for (OrderFilter filter: this.filters) {
            if (filter.accept(matchingOrder)) {
                ClickTracker.trackFilter();
                return true;
            }
        }
        return false;
    }

    /**
     * 返回第一个匹配FilterOrder的过滤器的上报模型
     */
    public ReportFilterModel findFilterModel(FilterOrder mMatchingOrder) {
        // Returns null when no filter is registered or none matches.
        if (this.filters.size() <= 0) {
            return null;
        }

        for (OrderFilter filter: this.filters) {
            if (filter.accept(mMatchingOrder)) {
                return filter.buildModel();
            }
        }

        return null;
    }
}
