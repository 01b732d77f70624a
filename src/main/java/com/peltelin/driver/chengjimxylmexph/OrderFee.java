package com.peltelin.driver.chengjimxylmexph;

/**
 * Fare update of a single order.
 */
public class OrderFee {

    /** order ID (string). */
    public String orderId;

    /** fee value (double), parsed from the total fee. */
    public double fee;

    /** total fee (string, shown to the driver). */
    public String totalFee;

    /** timestamp. */
    public int timestamp;
}
