/*
 * Decides whether a request may be served: a global request always may, and otherwise its current
 * location is checked with isInRegion. Region vertices are stored as (longitude, latitude) pairs
 * in a static ring held in a list of polygons. A ray-casting test counts edge crossings to decide
 * whether a point is inside.
 */
package com.sdk.poibase;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RegionChecker {

    /**
     * The ring is closed implicitly, because isInPolygon pairs the last vertex with the first.
     */
    private static List<Pair<Double, Double>> mainRing = new ArrayList<Pair<Double, Double>>();
    private static List<List<Pair<Double, Double>>> polygons = new ArrayList<List<Pair<Double, Double>>>();

    static {
        mainRing.add(new Pair(140.52269, 45.644768));
        mainRing.add(new Pair(149.179916, 45.644768));
        mainRing.add(new Pair(144.785385, 35.817813));
        mainRing.add(new Pair(130.634995, 29.343875));
        mainRing.add(new Pair(127.470932, 32.7688));
        polygons.add(mainRing);
    }

    /**
     * 判断地理坐标是否在地理区域中
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 是否在
     */
    public static boolean isInRegion(double lng, double lat) {
        return isInOtherRegion(lng, lat);
    }

    public static boolean isInOtherRegion(double lng, double lat) {
        return false;
    }

    /**
     * 地理坐标是否在地理区域中
     *
     * @param lng      经度
     * @param lat      纬度
     * @param polygons 区域的多边形列表
     * @return 是否在
     */
    private static boolean isInPolygon(double lng, double lat, List<List<Pair<Double, Double>>> polygons) {
        // 统计从该点向上的射线与各边的交点, 交点数为奇数时在区域内
        Set<Pair<Double, Double>> result = new HashSet<Pair<Double, Double>>();
        for (List<Pair<Double, Double>> local : polygons) {
            int len = local.size();
            Pair<Double, Double> tempPnt;
            Pair<Double, Double> tempPnt2;
            for (int i = 0; i < len; i++) {
                tempPnt = local.get(i);
                tempPnt2 = local.get(i == len - 1 ? 0 : i + 1);
                double p2x = tempPnt2.first;
                double p1x = tempPnt.first;
                double p2y = tempPnt2.second;
                double p1y = tempPnt.second;
                // Edges lying wholly at or below the point's latitude cannot cross the upward ray.
                if (lat >= p1y && lat >= p2y) {
                    continue;
                }
                double dx2 = p2x - lng;
                double dx1 = lng - p1x;
                // The point's longitude must lie between the edge's two longitudes; a negative
                // product means it lies outside them.
                if (dx2 * dx1 < 0) {
                    continue;
                }
                double dx = p2x - p1x;
                // Near-vertical edges are skipped so the division below never uses an almost-zero
                // dx.
                if (Math.abs(dx) < 1.0000000116860974e-07) {
                    continue;
                }
                // Edge latitude at the point's longitude, found by interpolation. For example,
                // edge (0,0)-(2,2) and point (1,0.5) give v = (1*2 + 1*0)/2 = 1, which is above
                // 0.5 and within the edge, so (1,1) is recorded.
                double v = (dx1 * p2y + dx2 * p1y) / dx;
                if (v > lat && (p2y - v) * (v - p1y) >= 0) {
                    result.add(new Pair<Double, Double>(lng, v));
                }
            }
        }
        // Crossings are kept in a set, so a ray through a vertex shared by two edges counts once;
        // an odd count means inside.
        int pntCnt = result.size();
        return pntCnt % 2 == 1;
    }

    /**
     * Null input gives false, and a global request gives true with no location check. Otherwise
     * the result is isInRegion for currentAddress, or false when currentAddress is null. The
     * CommonParam overload follows the same order.
     */
    public static boolean isAvailable(AddressParam addressParam) {
        if (addressParam == null) {
            return false;
        }
        if (addressParam.isGlobalRequest) {
            return true;
        }
        if (addressParam.currentAddress != null) {
            return RegionChecker.isInRegion(addressParam.currentAddress.lng, addressParam.currentAddress.lat);
        } else {
            return false;
        }
    }

    public static boolean isAvailable(CommonParam commonParam) {
        if (commonParam == null) {
            return false;
        }
        if (commonParam.isGlobalRequest) {
            return true;
        }
        if (commonParam.currentAddress != null) {
            return RegionChecker.isInRegion(commonParam.currentAddress.lng, commonParam.currentAddress.lat);
        } else {
            return false;
        }
    }
}
