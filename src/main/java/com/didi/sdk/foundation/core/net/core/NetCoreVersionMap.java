/*
 * Lookup table from NetCoreVersion ordinals to switch case numbers: V2 maps to 1.
 */
package com.didi.sdk.foundation.core.net.core;

import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, k = 3, bv = {1, 0, 3})
public final class NetCoreVersionMap {

    // Sized by values().length, so every ordinal is a valid index, and constants other than V2
    // read 0.
    public static final int[] $SwitchMap$com$didi$sdk$foundation$core$net$api$model$NetCoreVersion = new int[NetCoreVersion.values().length];

    static {
        $SwitchMap$com$didi$sdk$foundation$core$net$api$model$NetCoreVersion[NetCoreVersion.V2.ordinal()] = 1;
    }
}
