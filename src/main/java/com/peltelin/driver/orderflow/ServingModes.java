/*
 * Declares int mode flags 1, 2 and 4, a combined mask, and type codes 1 to 3.
 */
package com.peltelin.driver.orderflow;

public interface ServingModes {

    int firstMode = 1;

    int secondMode = 2;

    int thirdMode = 4;

    int maskExtended = 0x0401;

    int typeOne = 1;

    int typeTwo = 2;

    int typeThree = 3;
}
