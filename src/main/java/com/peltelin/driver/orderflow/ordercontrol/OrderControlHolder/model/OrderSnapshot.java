/*
 * Plain public-field holder for one order's ids, city, tag, remark and status.
 */
package com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.model;

public class OrderSnapshot {
    public String orderId;
    public String travelId;
    public String stationId;
    public String cityCode;
    public String tag;
    public String remark;
    public int status;
}
