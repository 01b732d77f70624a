/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: navigation data
 * pushed from the server.
 */
package com.didi.navi.outer.navigation;

public interface NavDataListener {
    boolean onReceived(long serverTime, byte[] data);
}
