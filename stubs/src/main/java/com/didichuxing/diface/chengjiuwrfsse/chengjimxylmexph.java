/*
 * Stand-in for the configuration of the maker's face-detection SDK (com.didichuxing.diface),
 * which is not in the repo: the context it runs in.
 */
package com.didichuxing.diface.chengjiuwrfsse;

import android.content.Context;

public final class chengjimxylmexph {
    public final Context context;

    chengjimxylmexph(Context context) {
        this.context = context;
    }
}
