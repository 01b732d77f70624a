/*
 * Generic order filter: accept tests one order, and buildModel gives its report model.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.broadorder.dispatch.filter.ReportFilterModel;

public interface OrderFilter<T> {
    boolean accept(T o);

    ReportFilterModel buildModel();
}
