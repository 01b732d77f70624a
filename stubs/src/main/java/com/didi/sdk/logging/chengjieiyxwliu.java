/*
 * Stand-in for the logger factory of the maker's logging library (com.didi.sdk.logging), in its
 * short form: a logger for a tag and a log file, from LoggerFactory.
 */
package com.didi.sdk.logging;

public final class chengjieiyxwliu {

    private chengjieiyxwliu() {
    }

    public static chengjikllwbyz chengjimxylmexph(String tag, String fileName) {
        return new chengjikllwbyz(LoggerFactory.getLogger(tag, fileName));
    }
}
