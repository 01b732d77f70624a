/*
 * Turns trip end data into display text and status codes. The title comes from the display status
 * unless the caller passes a title, and the pay label comes from the server text or the paid flag.
 * It keeps no state, so TripDetailCallback creates a new instance for each response.
 */
package com.peltelin.driver.gsui.orderflow.tripend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * 行程结束页文案格式化
 */
public class TripEndTextFormatter {

    // ---- title format（按 displayStatus） ----
    // 1 → 行程详情 / 2 → 行程结束 / 3 → 订单取消
    public String formatTitle(@NonNull Context context, @Nullable String defaultTitle, int displayStatus) {
        // A non-empty caller title always wins. Otherwise displayStatus 2, for example, gives the
        // trip end title, and any value outside 1 to 3 returns null, which callers must handle.
        if (!StringUtils.isEmpty(defaultTitle)) {
            return defaultTitle;
        }
        switch (displayStatus) {
            case 1:
                return context.getString(R.string.title_trip_detail);
            case 2:
                return context.getString(R.string.title_trip_end);
            case 3:
                return context.getString(R.string.title_trip_canceled);
            default:
                return null;
        }
    }

    public String formatPayText(@NonNull TripEndDetail tripEndDetail) {
        if (!StringUtils.isEmpty(tripEndDetail.payTypeTxt)) {
            return tripEndDetail.payTypeTxt;
        }
        Context context = AppHelper.getAppContext();
        // Any isPay value other than 0 counts as paid, and a non-empty payTypeTxt skips this check
        // entirely.
        if (tripEndDetail.isPay == 0) {
            return context.getString(R.string.trip_end_order_wait_pay);
        } else {
            return context.getString(R.string.trip_end_order_pay);
        }
    }

    // status format（订单状态为 7 或 11 时返回 4）
    public int formatStatus(int supportScene, TripEndDetail response) {
        // Statuses 7 and 11 force scene 4. For example, supportScene 2 with status 11 returns 4,
        // and any other status returns supportScene unchanged.
        if (7 == response.status || 11 == response.status) {
            supportScene = 4;
        }
        return supportScene;
    }

    public boolean isDetailMode(int status) {
        return status == 1;
    }

    public boolean isAvailable(int status) {
        return true;
    }
}
