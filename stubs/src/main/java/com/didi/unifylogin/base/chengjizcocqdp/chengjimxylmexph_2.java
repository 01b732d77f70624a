/*
 * Stand-in for the log hook of the maker's sign-in SDK (com.didi.unifylogin): it receives each line
 * the SDK logs.
 */
package com.didi.unifylogin.base.chengjizcocqdp;

public interface chengjimxylmexph_2 {
    void chengjimxylmexph(String message);
}
