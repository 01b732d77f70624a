/*
 * Stand-in for the maker's map router SDK (com.didichuxing.map.maprouter.sdk.base), not in the
 * repo: the order a navigation page is opened for.
 */
package com.didichuxing.map.maprouter.sdk.base;

public class OrderInfo {
    public final String orderId;
    public final int orderType;
    public final int productId;

    public OrderInfo(String orderId, int orderType, int productId) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.productId = productId;
    }
}
