/*
 * Where the shown order's events go: a new BroadOrder, or a result for it (a StriveOrderResult or
 * an OrderCancelled).
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

public interface OrderDisplay {
    void notifyOrderEvent(Object event);
}
