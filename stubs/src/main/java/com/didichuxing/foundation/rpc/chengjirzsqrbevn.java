/*
 * Stand-in for the client factory of the maker's RPC library (com.didichuxing.foundation.rpc):
 * for the "http" and "https" schemes it gives the HTTP RPC client, over the app's OkHttp client.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didiglobal.rabbit.Rabbit;

public class chengjirzsqrbevn {

    private final Context context;

    public chengjirzsqrbevn(Context context) {
        this.context = context;
    }

    /** The context the factory was made with. */
    public Context chengjimxylmexph() {
        return context;
    }

    /** The client for a scheme, or null for a scheme it has none for. */
    public Object chengjimxylmexph(String scheme) {
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new com.didichuxing.foundation.net.rpc.http.chengjirescukmte(Rabbit.instance.getOkHttpClient());
        }
        return null;
    }
}
