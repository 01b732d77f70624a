/*
 * Integer constants shared by the broadcast-order package, grouped by purpose: price display mode,
 * order kind, flag values, pull type, refuse-cost switch, grab display limit, recommend visibility
 * and passenger calling. BroadOrderManager uses PULL_TYPE_PUSH_NORMAL_ORDER to tag pushed orders.
 */
package com.peltelin.driver.broadorder;

public interface BroadOrderConstants {

    int PRICE_SHOW_TYPE_ALLOW = 0;
    int PRICE_SHOW_TYPE_DISALLOW = 1;
    int PRICE_SHOW_TYPE_MARKET_AND_FIXED = 2;

    int ORDER_TT = 0;
    int ORDER_HOMEANDCOMPANY = 5;

    int FLAG_7 = 7;
    int FLAG_11 = 11;
    int FLAG_4100 = 4100;

    /**
     * Passed as "pull_type" when BroadOrderManager opens a pushed order with a token.
     */
    int PULL_TYPE_PUSH_NORMAL_ORDER = 4;

    int REFUSE_COST_FLAG_CLOSE = 0;
    int REFUSE_COST_FLAG_OK = 1;

    int MAX_SHOW_ISORDERGRAB = 1;

    int SHOW_RECOMMEND = 0;
    int HIDDEN_RECOMMEND = 1;

    int IS_CALL_PASSENGER = 1;
}
