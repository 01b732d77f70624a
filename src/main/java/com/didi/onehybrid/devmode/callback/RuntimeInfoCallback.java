/*
 * Contract for objects that accept a name and return a FusionRuntimeInfo.
 */
package com.didi.onehybrid.devmode.callback;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

public interface RuntimeInfoCallback {
    void setName(String name);

    FusionRuntimeInfo getRuntimeInfo();
}
