/*
 * Callback that receives each incoming message as a plain string.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

public interface MessageListener {
    void onMessage(String message);
}
