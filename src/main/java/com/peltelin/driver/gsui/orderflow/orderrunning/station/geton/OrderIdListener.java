/*
 * Callback that receives a single order id as a string.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

public interface OrderIdListener {

    void onOrderId(String orderId);
}
