/*
 * One passenger cancellation as OrderCancelManager handles it: the order and travel ids, the text
 * to show, and the key of the spoken prompt to stop.
 */
package com.peltelin.driver.orderflow.ordercontrol.holder.cancel;

public class CancelInfo {
    public String orderId;
    public String travelId;
    public String text;
    public String ttsKey;
}
