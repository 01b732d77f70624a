/*
 * Static HTTP helper. init creates a client from a configuration built on the Context; post and
 * get each build a request for a URL, send it through that client and return the response body as
 * bytes. Both need init to have run first, or the null client field throws NullPointerException.
 * Failures reach the caller through the throws clause.
 */
package com.didi.map.sdk.sharetrack.net;

import android.content.Context;

import com.didichuxing.foundation.net.chengjiuwrfsse;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.chengjiolyjs;
import com.didichuxing.foundation.net.rpc.http.chengjirescukmte;
import com.didichuxing.foundation.rpc.chengjirzsqrbevn;

public class HttpClient {


    /**
     * Volatile, so a thread calling isInitialized sees the flag that init set on another thread.
     */
    private static volatile boolean isInitialized;
    private static chengjirescukmte client;

    public static boolean isInitialized() {
        return isInitialized;
    }


    /**
     * Each call replaces the client with a new one, and the flag is set only after the client is
     * assigned.
     */
    public static void init(Context context) {
        chengjirzsqrbevn config = new chengjirzsqrbevn(context);
        client = (chengjirescukmte) config.chengjimxylmexph("http");
        isInitialized = true;
    }


    /**
     * The body bytes become the POST payload. Returns null when the response carries no body,
     * otherwise the whole body read into a byte array.
     */
    public static byte[] post(String url, byte[] body) throws Exception {
        chengjiolyjs.chengjimxylmexph_2 builder = new chengjiolyjs.chengjimxylmexph_2();
        builder.chengjizcocqdp(url).
                chengjimxylmexph(HttpMethod.POST, com.didichuxing.foundation.net.http.chengjirescukmte.chengjimxylmexph(chengjiuwrfsse.chengjimxylmexph, body));
        com.didichuxing.foundation.net.rpc.http.chengjirzsqrbevn response = com.didi.map.certificateencryption.chengjimxylmexph_2
                .chengjimxylmexph(client.chengjikxyijr())
                .chengjimxylmexph().chengjimxylmexph(builder.chengjiuwrfsse())
                .chengjifamjy();
        return response.chengjikxyijr() != null ? new com.didichuxing.foundation.chengjimxylmexph.chengjikxyijr()
                .chengjizcocqdp(response.chengjikxyijr().chengjikxyijr()) : null;
    }


    /**
     * Same flow as post, using GET with no body and the same null result when the response has no
     * body.
     */
    public static byte[] get(String url) throws Exception {
        chengjiolyjs.chengjimxylmexph_2 builder = new chengjiolyjs.chengjimxylmexph_2();
        builder.chengjizcocqdp(url)
                .chengjimxylmexph(HttpMethod.GET, null);
        com.didichuxing.foundation.net.rpc.http.chengjirzsqrbevn response = com.didi.map.certificateencryption.chengjimxylmexph_2
                .chengjimxylmexph(client.chengjikxyijr())
                .chengjimxylmexph().chengjimxylmexph(builder.chengjiuwrfsse())
                .chengjifamjy();
        return response.chengjikxyijr() != null ? new com.didichuxing.foundation.chengjimxylmexph.chengjikxyijr()
                .chengjizcocqdp(response.chengjikxyijr().chengjikxyijr()) : null;
    }


}
