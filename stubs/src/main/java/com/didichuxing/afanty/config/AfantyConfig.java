/*
 * Stand-in for the maker's feedback SDK (Afanty): the language supplier the host hands it.
 */
package com.didichuxing.afanty.config;

public final class AfantyConfig {

    private AfantyConfig() {
    }

    /** Supplies the language of the feedback pages, e.g. "zh-CN". */
    public interface IGetLanguage {
        String getLanguage();
    }
}
