/*
 * Stand-in for WirelessSecurityAdapter of the maker's wireless-security SDK, which is not in the
 * repo: a host that the launcher starts once the app goes on; here starting it does nothing.
 */
package com.didi.security.wireless.adapter;

public final class WirelessSecurityAdapter {
    private WirelessSecurityAdapter() {
    }

    public static void init() {
    }
}
