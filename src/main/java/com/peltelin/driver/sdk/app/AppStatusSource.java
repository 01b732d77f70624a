package com.peltelin.driver.sdk.app;

/**
 * Tells whether App is in foreground or background state.
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface AppStatusSource {

    /**
     * @return true if foreground
     */
    boolean isForeground();
}
