/*
 * Lookup table from HttpMethod ordinals to switch case numbers, GET to 1 and POST to 2.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block;

import com.didichuxing.foundation.net.http.HttpMethod;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, k = 3, bv = {1, 0, 3})
public final class ReqParamsSwitchMap {

    // Sized by values().length, so every ordinal is a valid index; methods not listed read 0.
    public static final int[] $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod = new int[HttpMethod.values().length];

    static {
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod[HttpMethod.GET.ordinal()] = 1;
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod[HttpMethod.POST.ordinal()] = 2;
    }
}
