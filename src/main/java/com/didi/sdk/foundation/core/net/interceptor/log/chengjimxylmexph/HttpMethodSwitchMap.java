/*
 * Two lookup tables with the same contents, each mapping HttpMethod ordinals to switch case
 * numbers: GET is 1 and POST is 2. Every other method reads 0, the array default.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.chengjimxylmexph;

import com.didichuxing.foundation.net.http.HttpMethod;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, k = 3, bv = {1, 0, 3})
public final class HttpMethodSwitchMap {

    public static final int[] $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod = new int[HttpMethod.values().length];
    // Not assigned where it is declared; the static block creates it as its own array after the
    // first table is filled, so the two are not aliases.
    public static final int[] $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod$;

    static {
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod[HttpMethod.GET.ordinal()] = 1;
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod[HttpMethod.POST.ordinal()] = 2;
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod$ = new int[HttpMethod.values().length];
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod$[HttpMethod.GET.ordinal()] = 1;
        $SwitchMap$com$didichuxing$foundation$net$http$HttpMethod$[HttpMethod.POST.ordinal()] = 2;
    }
}
