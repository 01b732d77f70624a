/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: told when a prompt is over (spoken, cancelled or failed).
 */
package com.didi.nav.sdk.common.chengjicdajhdt;

public interface chengjimxylmexph_2 {
    void chengjimxylmexph();
}
