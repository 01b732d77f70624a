/*
 * Stand-in for ConfigInfo of the maker's config SDK (com.didi.sdk.config): a provider of the
 * config's string list, here the names of the stores the config keeps (its address list).
 */
package com.didi.sdk.config;

public interface ConfigInfo {

    String[] getStrings();

    default String[] getAddressList() {
        return getStrings();
    }
}
