/*
 * Holds the optional trip-end detail together with the source strings for the trip-end page. Every
 * detail-backed accessor checks for a detail first and falls back to null, "-1" or false when none
 * is set. updatePayFromIntent patches the detail's pay fields in place from intent extras, so it
 * must run after setDetail to have any effect.
 */
package com.peltelin.driver.orderflow.tripend.data;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;

public class TripEndData {

    private TripEndDetail detail;
    private String source;
    private String sourceTag;

    @Nullable
    public String getPageTitle() {
        return hasDetail() ? detail.pageTitle : null;
    }

    public void setDetail(TripEndDetail detail) {
        this.detail = detail;
    }

    public void setSource(@NonNull String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @NonNull
    public String getStatusText() {
        // Always returns text: a detail with order_status 3 gives "3", and no detail gives "-1".
        return String.valueOf(hasDetail() ? detail.status : -1);
    }

    public TripEndDetail getDetail() {
        return detail;
    }

    public void updatePayFromIntent(@NonNull Intent intent) {
        // Without a detail the intent is ignored rather than stored for later.
        if (!hasDetail()) {
            return;
        }
        // Each field is overwritten only when its extra is present, so an intent carrying just the
        // pay type leaves isPay at its previous value.
        if (intent.hasExtra("params_pay_status")) {
            detail.isPay = intent.getIntExtra("params_pay_status", -1);
        }
        if (intent.hasExtra("params_pay_type_txt")) {
            detail.payTypeTxt = intent.getStringExtra("params_pay_type_txt");
        }
    }

    private boolean hasDetail() {
        return detail != null;
    }

    public boolean isCarpool() {
        // Only the exact value 1 counts as carpool; 0, 2 or a missing detail all give false.
        return hasDetail() && detail.isCarPool == 1;
    }
}
