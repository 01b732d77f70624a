/*
 * Stand-in for the file logger of the maker's logging library (com.didi.sdk.logging), in its short
 * form: debug, info, warn and error lines, written through the library stand-in's Logger.
 */
package com.didi.sdk.logging;

public final class chengjikllwbyz {

    private final Logger logger;

    chengjikllwbyz(Logger logger) {
        this.logger = logger;
    }

    public void chengjikxyijr(String msg) {
        logger.debug(msg);
    }

    public void chengjicdajhdt(String msg) {
        logger.info(msg);
    }

    public void chengjimqhggn(String msg) {
        logger.warn(msg);
    }

    public void chengjirhnagtmcv(String msg) {
        logger.error(msg);
    }
}
