/*
 * A location listener under the name the map code uses: a fix, an error, a status change.
 * chengjirescukmte registers it with the location service.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

public interface chengjicdajhdt {
    void chengjimxylmexph(com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjikxyijr location);

    void chengjimxylmexph(int errNo, com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjizcocqdp errorInfo);

    void chengjimxylmexph(String name, int status, String desc);
}
