/*
 * Stand-in for DiFace of the maker's face-detection host, which is not in the repo: init does
 * nothing, as no detector runs on the JVM.
 */
package com.didichuxing.diface;

public final class DiFace {

    private DiFace() {
    }

    public static void init() {
    }
}
