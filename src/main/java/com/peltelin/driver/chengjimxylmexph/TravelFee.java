/*
 * Holds one parsed trip fare push; parseTravelFee fills every field except orderFees, and totalFee
 * may be an empty string.
 */
package com.peltelin.driver.chengjimxylmexph;

import java.util.List;

/**
 * Fare update of a whole travel.
 */
public class TravelFee {

    /** travel ID. */
    public String travelId;

    /** total fee (string, shown to the driver). */
    public String totalFee;

    /** timestamp. */
    public int timestamp;

    /** Whether the fare is hidden. */
    public boolean isHiddenPrice;

    public List<OrderFee> orderFees;
}
