/*
 * Stand-in for the maker's analytics SDK (Omega): its version and the callbacks through which the
 * host supplies user, phone, city, dialing code, locale and print-log data.
 */
package com.didichuxing.omega.sdk.common;

public final class OmegaConfig {

    public static final String SDK_VERSION = "stand-in";

    private OmegaConfig() {
    }

    public interface IGetUid {
        String getDidiPassengerUid();
    }

    public interface IGetPhone {
        String getPhone();
    }

    public interface IGetCityId {
        int getCityId();
    }

    public interface IGetDailingCountryCode {
        String getDailingCountryCode();
    }

    public interface IGetCustomLocale {
        String getLocale();
    }

    public interface IOaidObserver {
        void oaidSuccess(String oaid);
    }

    public interface IPrintLogListener {
        void printLog(int logLevel, String msg, Throwable throwable);
    }
}
