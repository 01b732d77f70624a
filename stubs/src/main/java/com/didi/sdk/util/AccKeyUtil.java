/*
 * Stand-in for AccKeyUtil of the maker's util library (com.didi.sdk.util): the access key the
 * map services know a product by. The stand-in has one key per product id.
 */
package com.didi.sdk.util;

public final class AccKeyUtil {

    private AccKeyUtil() {
    }

    public static String getAccKey(int productId) {
        return "acckey-" + productId;
    }
}
