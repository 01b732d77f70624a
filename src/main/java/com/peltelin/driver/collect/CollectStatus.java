/*
 * Integer status codes 0 through 6 plus 1001. The ALT constants alias TWO and ONE, so they compare
 * equal.
 */
package com.peltelin.driver.collect;

public interface CollectStatus {
    int STATUS_FIVE = 5;
    int STATUS_SIX = 6;
    int STATUS_FOUR = 4;
    int STATUS_THREE = 3;
    int STATUS_TWO = 2;
    int STATUS_ONE = 1;
    int STATUS_ZERO = 0;

    int STATUS_ALT_TWO = STATUS_TWO;
    int STATUS_ALT_ONE = STATUS_ONE;
    int STATUS_EXTRA = 1001;
}
