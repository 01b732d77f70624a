/*
 * Global on/off switch for order intake; it builds no report model.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;

/**
 * discards every order while {@link #enabled} is false
 */
public class FeatureSwitchFilter implements OrderFilter {
    /**
     * Volatile, so a write from any thread is seen by the next accept call.
     */
    public static volatile boolean enabled = true;

    @Override
    public boolean accept(Object o) {
        return !enabled;
    }

    @Override
    public ReportFilterModel buildModel() {
        return null;
    }
}
