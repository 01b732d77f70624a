/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A plain route: start, end and trail.
 */
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

public interface chengjiucghxywx {
    chengjifitkdy chengjifamjy();

    chengjifitkdy chengjimqhggn();

    List<chengjikonzijgm> chengjikxyijr();
}
