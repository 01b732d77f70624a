/*
 * Stand-in for the maker's APM/crash SDK (MAS): its report settings (the flag the host sets is
 * kept under the maker's obfuscated name) and the supplier callbacks MASSDK takes.
 */
package com.didichuxing.mas.sdk.quality.report;

public final class chengjikxyijr {

    public static boolean chengjijptvcs;

    private chengjikxyijr() {
    }

    /** Supplies a string value (uid, city, dialing code, locale, channel). */
    public interface chengjidvczma {
        String chengjimxylmexph();
    }

    /** Supplies the phone number. */
    public interface chengjiolyjs {
        String getPhone();
    }

    /** Supplies the device id. */
    public interface chengjicdajhdt {
        String getDidiDeviceId();
    }

    /** Supplies a long value (time offset). */
    public interface chengjiqvlvxunu {
        long chengjimxylmexph();
    }

    /** Supplies a long value (hot-patch version). */
    public interface chengjirhnagtmcv {
        long chengjimxylmexph();
    }

    /** Supplies the session id. */
    public interface chengjiuwrfsse {
        String chengjimxylmexph();
    }

    /** Supplies the token. */
    public interface chengjibpndky {
        String chengjimxylmexph();
    }
}
