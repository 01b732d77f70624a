/*
 * Drops orders while a switch read from the application config is on. It reports them with
 * rtStatus 1001, listenStatus ONE and filterType EIGHT.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.SwitchUtils;

/**
 * 根据开关决定是否过滤单子。
 * rtStatus 1001, FilterType 8
 */
public class RtStatusFilter implements OrderFilter {
    ReportFilterModel model = new ReportFilterModel();

    @Override
    public boolean accept(Object o) {

        return SwitchUtils.isSwitchOn(DriverApplication.getInstance().getConfig());
    }

    @Override
    public ReportFilterModel buildModel() {
        // Resets the reused model first, so fields this method does not set, such as orderBizType,
        // return to their defaults. Every call returns the same object, so a report kept from an
        // earlier call changes too.
        ensureModel();
        model.rtStatus = 1001;
        model.listenStatus = ReportFilterModel.Code.ONE;
        model.filterType = ReportFilterModel.Code.EIGHT;
        return model;
    }

    private void ensureModel() {
        if (model == null) {
            model = new ReportFilterModel();
        } else {
            model.reset();
        }
    }
}
