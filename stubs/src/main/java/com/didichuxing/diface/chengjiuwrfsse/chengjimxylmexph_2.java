/*
 * Stand-in for the builder of the face-detection SDK's configuration (com.didichuxing.diface),
 * which is not in the repo: takes the context, builds the configuration.
 */
package com.didichuxing.diface.chengjiuwrfsse;

import android.content.Context;

public final class chengjimxylmexph_2 {
    private Context context;

    public chengjimxylmexph_2 chengjimxylmexph(Context context) {
        this.context = context;
        return this;
    }

    public chengjimxylmexph chengjimxylmexph() {
        return new chengjimxylmexph(context);
    }
}
