/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A carpool route: waypoints, trip step, navigation start and stop, navigation data, ends.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface chengjirescukmte {
    List<chengjicdajhdt> chengjimxylmexph();

    int chengjikxyijr();

    void chengjiuwrfsse();

    void chengjicdajhdt();

    void chengjimxylmexph(com.didi.common.navigation.data.chengjiucghxywx creator);

    chengjifitkdy chengjifamjy();

    chengjifitkdy chengjimqhggn();

    void chengjimxylmexph(LatLng newStart, LatLng newEnd);

    boolean chengjizcocqdp();
}
