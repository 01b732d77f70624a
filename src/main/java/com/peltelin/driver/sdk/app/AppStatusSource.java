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

    /**
     * @return true if the page on top holds new broadcast orders back
     */
    default boolean isBlocking() {
        return false;
    }
}
