/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * The passenger of the route: passenger id and order id.
 */
package com.didichuxing.map.maprouter.sdk.base;

public class chengjiaqqarl {
    public String passengerId;
    public String orderId;

    public void chengjimxylmexph(String passengerId) {
        this.passengerId = passengerId;
    }

    public void chengjizcocqdp(String orderId) {
        this.orderId = orderId;
    }
}
