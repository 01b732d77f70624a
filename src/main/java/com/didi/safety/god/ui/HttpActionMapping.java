/*
 * Lookup table indexed by HttpAction ordinal: SUCCESS maps to 1, QUIT to 2, and every other action
 * to 0. A constant missing at run time throws NoSuchFieldError, which is caught so its slot simply
 * stays 0.
 */
package com.didi.safety.god.ui;

import com.didi.safety.god.http.SafetyHttp;

class HttpActionMapping {
    static final int[] $SwitchMap$com$didi$safety$god$http$SafetyHttp$HttpAction = new int[SafetyHttp.HttpAction.values().length];

    static {
        try {
            $SwitchMap$com$didi$safety$god$http$SafetyHttp$HttpAction[SafetyHttp.HttpAction.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$didi$safety$god$http$SafetyHttp$HttpAction[SafetyHttp.HttpAction.QUIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
