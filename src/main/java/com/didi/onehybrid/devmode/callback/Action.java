/*
 * Single-method callback, with no arguments and no result, run through execute.
 */
package com.didi.onehybrid.devmode.callback;

public interface Action {
    void execute();
}
