/*
 * The POI controller's helpers for what it reports and what it adds to requests: where the user
 * is (the last address given, none until then), whether the server keeps the history, the call
 * events, and the batch-update form of a select-page param.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public final class StatsLogger {

    private StatsLogger() {
    }

    public static final class ErrorMapper {
        private static volatile RpcPoiBaseInfo currentAddress;

        private ErrorMapper() {
        }

        public static void setCurrentAddress(RpcPoiBaseInfo address) {
            currentAddress = address;
        }

        public static RpcPoiBaseInfo getCurrentAddress(Context context) {
            return currentAddress;
        }

        public static boolean isSupportSendHistory(Context context) {
            return com.sdk.poibase.util.ErrorMapper.isHistorySupported(context);
        }
    }

    public static final class EventTracker {
        private EventTracker() {
        }

        public static void track(String event, int errno, int total, int max) {
            Logger.log("PoiEvent", event + " errno=" + errno + " total=" + total + " max=" + max);
        }
    }

    public static final class ParamConverter {
        private ParamConverter() {
        }

        public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam param) {
            return com.sdk.poibase.util.ParamConverter.toBatchUpdateParam(param);
        }
    }
}
