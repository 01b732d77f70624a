/*
 * An order event: the order and trip it concerns and the data that goes with it.
 */
package com.peltelin.driver.orderflow.ordercontrol.core.event;

public class OrderEventParams {
    public String orderId;
    public String travelId;
    public String data;
}
