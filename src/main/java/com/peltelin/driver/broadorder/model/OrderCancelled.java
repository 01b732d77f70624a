/*
 * Result of an order-cancelled push: the cancelled order's id and the message to show, and whether
 * it answers the driver's own grab of the order being shown.
 */
package com.peltelin.driver.broadorder.model;

import com.peltelin.driver.tnet.NBaseResponse;

public class OrderCancelled extends NBaseResponse {
    public String mOrderId;
    public String mMsg;
    public boolean mIsStriveResult;
}
