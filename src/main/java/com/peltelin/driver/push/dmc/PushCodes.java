/*
 * Push codes used to tag int parameters; BROADCAST_CARD selects card handling for unified
 * requests.
 */
package com.peltelin.driver.push.dmc;

public @interface PushCodes {
    int BROADCAST_CARD = 90000;
    int CARD_NOTICE = 10034;
    int PAID_CARD = 10061;
    int REGISTER_CARD = 10011;
}
