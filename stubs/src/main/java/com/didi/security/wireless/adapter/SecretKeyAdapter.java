/*
 * Stand-in for SecretKeyAdapter of the maker's security SDK (com.didi.security.wireless.adapter):
 * the secret key kept under a name. The stand-in has no key store and answers the name itself.
 */
package com.didi.security.wireless.adapter;

public final class SecretKeyAdapter {

    private SecretKeyAdapter() {
    }

    public static String getSecretKey(String name) {
        return name;
    }
}
