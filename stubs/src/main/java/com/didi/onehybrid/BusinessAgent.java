/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the app's answers to
 * the container, set once at start-up.
 */
package com.didi.onehybrid;

import android.content.Context;

public abstract class BusinessAgent {

    private static BusinessAgent agent;

    protected final Context context;

    public BusinessAgent(Context context) {
        this.context = context;
    }

    public static void setAgent(BusinessAgent businessAgent) {
        agent = businessAgent;
    }

    /** The signed-in user's phone. */
    public abstract String chengjimxylmexph();

    /** Whether the phone may use the container in the context. */
    public abstract boolean chengjimxylmexph(Context context, String phone);
}
