/*
 * Stand-in for the MIME types of the maker's network library (com.didichuxing.foundation.net):
 * chengjimxylmexph is JSON.
 */
package com.didichuxing.foundation.net;

public final class chengjiuwrfsse {

    public static final MimeType chengjimxylmexph = MimeType.parse("application/json; charset=utf-8");

    private chengjiuwrfsse() {
    }
}
