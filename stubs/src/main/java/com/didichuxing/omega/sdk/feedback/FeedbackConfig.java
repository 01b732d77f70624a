/*
 * Stand-in for the maker's feedback SDK (Omega feedback): the suppliers the host hands it.
 */
package com.didichuxing.omega.sdk.feedback;

import com.didichuxing.afanty.config.AfantyConfig;

public final class FeedbackConfig {

    private static volatile IGetBusinessId getBusinessId;
    private static volatile AfantyConfig.IGetLanguage getLanguage;

    private FeedbackConfig() {
    }

    public static void setGetBusinessId(IGetBusinessId supplier) {
        getBusinessId = supplier;
    }

    public static void setGetLanguage(AfantyConfig.IGetLanguage supplier) {
        getLanguage = supplier;
    }

    public static IGetBusinessId getGetBusinessId() {
        return getBusinessId;
    }

    public static AfantyConfig.IGetLanguage getGetLanguage() {
        return getLanguage;
    }

    /** Supplies the business id a feedback is filed under. */
    public interface IGetBusinessId {
        String getBusinessId();
    }
}
