/*
 * Source-retained constant holder for the integer trip-end statuses 1 to 5, discarded after
 * compilation and used only as grouped constants.
 */
package com.peltelin.driver.orderflow.tripend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TripEndState {
    int STATUS_5 = 5;
    int STATUS_3 = 3;
    int STATUS_1 = 1;
    int STATUS_4 = 4;
    int STATUS_2 = 2;
}
