/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * orders of a carpool route, read from its stops; a route of more than one order is a carpool.
 */
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderWayPoint;

import java.util.ArrayList;
import java.util.List;

public final class CarpoolUtils {

    private CarpoolUtils() {
    }

    public static boolean isCarpoolOrder(CarpoolOrderInfo info) {
        return getOrderIds(info).size() > 1;
    }

    public static List<String> getOrderIds(CarpoolOrderInfo info) {
        List<String> ids = new ArrayList<>();
        if (info != null && info.getWayPoints() != null) {
            for (OrderWayPoint stop : info.getWayPoints()) {
                if (stop != null && stop.orderId != null && !ids.contains(stop.orderId)) {
                    ids.add(stop.orderId);
                }
            }
        }
        return ids;
    }
}
