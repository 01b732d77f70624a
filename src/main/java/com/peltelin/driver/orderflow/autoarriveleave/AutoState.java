/*
 * The automatic station action the AutoArriveLeaveController is in: none, arriving at the station
 * or leaving it.
 */
package com.peltelin.driver.orderflow.autoarriveleave;

public enum AutoState {
    DEFAULT,
    AUTO_ARRIVING,
    AUTO_LEAVING
}
