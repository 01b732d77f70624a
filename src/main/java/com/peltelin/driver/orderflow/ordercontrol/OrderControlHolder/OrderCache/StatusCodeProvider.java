/*
 * Declares one method that returns an integer status code.
 */
package com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache;

public interface StatusCodeProvider {

    public int getStatusCode();
}
