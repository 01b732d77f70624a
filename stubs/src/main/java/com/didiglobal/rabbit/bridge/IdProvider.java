/*
 * Stand-in for IdProvider of the maker's Rabbit network SDK (com.didiglobal.rabbit.bridge), which is
 * not in the repo: the city getter that answers with an id.
 */
package com.didiglobal.rabbit.bridge;

public interface IdProvider extends CityIdGetter {
    int getId();
}
