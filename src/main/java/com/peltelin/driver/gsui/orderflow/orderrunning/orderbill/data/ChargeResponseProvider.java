/*
 * Hands the bill page the end-charge response it shows.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.data;

import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;

public interface ChargeResponseProvider {
    NOrderEndChargeResponse getResponse();
}
