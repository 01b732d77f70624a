/*
 * Stand-in for CityIdGetter of the maker's Rabbit network SDK (com.didiglobal.rabbit.bridge), which
 * is not in the repo: where Rabbit reads the current city.
 */
package com.didiglobal.rabbit.bridge;

public interface CityIdGetter {
}
