/*
 * Holds a lookup table from AutoState ordinals to case numbers, so a switch can dispatch
 * AUTO_ARRIVING as 1 and AUTO_LEAVING as 2, while every other state stays 0.
 */
package com.peltelin.driver.orderflow.autoarriveleave;

public final class AutoStateSwitchMap {

    // Maps AutoState ordinals to switch case indices.
    public static final int[] $SwitchMap$com$peltelin$driver$orderflow$autoarriveleave$AutoState = new int[AutoState.values().length];

    static {
        $SwitchMap$com$peltelin$driver$orderflow$autoarriveleave$AutoState[AutoState.AUTO_ARRIVING.ordinal()] = 1;
        $SwitchMap$com$peltelin$driver$orderflow$autoarriveleave$AutoState[AutoState.AUTO_LEAVING.ordinal()] = 2;
    }
}
