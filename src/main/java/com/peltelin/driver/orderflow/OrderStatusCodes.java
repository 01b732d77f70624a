/*
 * Declares four int status codes, 1 to 4, as interface constants.
 */
package com.peltelin.driver.orderflow;

public interface OrderStatusCodes {

    int statusThree = 3;

    int statusOne = 1;

    int statusFour = 4;

    int statusTwo = 2;
}
