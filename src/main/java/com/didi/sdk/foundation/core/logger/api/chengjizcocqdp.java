/*
 * The logger under the name the map and navigation code call it by: chengjimqhggn() gives the one
 * instance, and its info, debug and error lines go to LoggerFacade.
 */
package com.didi.sdk.foundation.core.logger.api;

public final class chengjizcocqdp {

    private static final chengjizcocqdp INSTANCE = new chengjizcocqdp();

    private chengjizcocqdp() {
    }

    public static chengjizcocqdp chengjimqhggn() {
        return INSTANCE;
    }

    public void chengjikxyijr(String msg) {
        LoggerFacade.getInstance().info(msg);
    }

    public void chengjikxyijr(String tag, String msg) {
        LoggerFacade.getInstance().info(tag, msg);
    }

    public void chengjizcocqdp(String msg) {
        LoggerFacade.getInstance().debug(msg);
    }

    public void chengjicdajhdt(String tag, String msg) {
        LoggerFacade.getInstance().error(tag, msg);
    }
}
