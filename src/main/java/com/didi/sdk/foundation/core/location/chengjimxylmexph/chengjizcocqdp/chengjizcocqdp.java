/*
 * A location error as the map code reads it.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp;

import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;

public class chengjizcocqdp {
    public final LocateErrorInfo info;

    public chengjizcocqdp(LocateErrorInfo info) {
        this.info = info;
    }
}
