/*
 * Drops orders while the shared static grabFlag is nonzero and turns that flag into a report
 * model. buildModel clears the flag, so later orders pass until grabFlag is set again.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;

/**
 * filter for the orders that are received in listen status
 * <p>
 * FilterType: 9 while listen status is 1
 */
public class ListenStatusFilter implements OrderFilter {
    /**
     * Static, so it is shared by all instances; nonzero means drop. Example: a value of 1 gives
     * listenStatus 1 and filterType 9.
     */
    public static int grabFlag = 0;

    ReportFilterModel model = new ReportFilterModel();

    @Override
    public boolean accept(Object o) {
        return grabFlag != 0;
    }

    @Override
    public ReportFilterModel buildModel() {
        ensureModel();

        model.listenStatus = grabFlag;

        if (model.listenStatus == ReportFilterModel.Code.ONE) {
            model.filterType = ReportFilterModel.Code.NINE;
        }

        grabFlag = 0;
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
