/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A station route: start and end, navigation start and stop, speech, token, navigation data.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface chengjibpndky {
    chengjifitkdy chengjifamjy();

    chengjifitkdy chengjimqhggn();

    boolean chengjikxyijr();

    List<chengjikonzijgm> chengjiuwrfsse();

    void chengjimxylmexph();

    void chengjizcocqdp();

    void chengjimxylmexph(int i);

    void chengjimxylmexph(String text);

    void chengjizcocqdp(String token);

    void chengjimxylmexph(com.didi.common.navigation.data.chengjiucghxywx creator);

    void chengjimxylmexph(LatLng newStart, LatLng newEnd);
}
