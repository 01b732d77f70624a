/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A route with navigation callbacks: start and stop, speech, navigation data, moved ends.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface chengjitnayafd {
    chengjifitkdy chengjifamjy();

    chengjifitkdy chengjimqhggn();

    boolean chengjiuwrfsse();

    List<chengjikonzijgm> chengjikxyijr();

    void chengjimxylmexph();

    void chengjizcocqdp();

    void chengjimxylmexph(int i);

    void chengjimxylmexph(String text);

    void chengjimxylmexph(com.didi.common.navigation.data.chengjiucghxywx creator);

    void chengjimxylmexph(LatLng newStart, LatLng newEnd);

    void chengjimxylmexph(chengjikonzijgm animation);

    void chengjimxylmexph(chengjikonzijgm animation, boolean needTrailAnim);
}
