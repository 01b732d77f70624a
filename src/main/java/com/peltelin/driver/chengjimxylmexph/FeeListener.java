package com.peltelin.driver.chengjimxylmexph;

/**
 * Fare-update listener.
 */
public interface FeeListener {

    /** Trip-level total fee. */
    void onTravelFee(TravelFee travelFee);

    /** Order-level fee. */
    void onOrderFee(OrderFee orderFee);
}
