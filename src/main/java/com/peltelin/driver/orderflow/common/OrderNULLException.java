/*
 * Thrown by OrderServingManager.getCurrentServingOrder when no current order is cached.
 */
package com.peltelin.driver.orderflow.common;

public class OrderNULLException extends Exception {
    public OrderNULLException(String message) {
        super(message);
    }
}
