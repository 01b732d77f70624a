/*
 * Stand-in for the map SDK's certificate checks (com.didi.map.certificateencryption): the client
 * is rebuilt on the app's HTTPS client, which trusts the stand-in server's certificate.
 */
package com.didi.map.certificateencryption;

import com.didichuxing.foundation.net.rpc.http.chengjirescukmte;
import com.didiglobal.rabbit.Rabbit;

public final class chengjimxylmexph_2 {

    private final chengjirescukmte.Builder builder;

    private chengjimxylmexph_2(chengjirescukmte.Builder builder) {
        this.builder = builder;
    }

    public static chengjimxylmexph_2 chengjimxylmexph(chengjirescukmte.Builder builder) {
        builder.okHttp = Rabbit.instance.getOkHttpClient().newBuilder();
        return new chengjimxylmexph_2(builder);
    }

    /** The client with the checks applied. */
    public chengjirescukmte chengjimxylmexph() {
        return builder.chengjimxylmexph();
    }
}
