/*
 * The guessed-destination switch request: the common keys.
 */
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.sdk.poibase.CommonParam;

import java.util.Map;

public class GuessDestSwitchParam extends CommonParam {

    public Map<String, Object> buildParams(Context context) {
        return getCommonParams(context);
    }
}
