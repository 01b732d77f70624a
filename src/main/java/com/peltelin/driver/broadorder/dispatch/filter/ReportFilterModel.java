/*
 * Mutable record of why an order was filtered: listen status, rt status, business type and a
 * filter type code. Filters reuse one instance by calling reset.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportFilterModel {
    /**
     * Defaults to TWO, and reset restores this, while rtStatus and orderBizType go back to null
     * and filterType to 0.
     */
    public Integer listenStatus = Code.TWO;

    public Integer rtStatus;

    public Integer orderBizType;

    public int filterType = 0;

    public void reset() {
        listenStatus = ReportFilterModel.Code.TWO;
        rtStatus = null;
        orderBizType = null;
        filterType = 0;
    }

    @Override
    public String toString() {
        return "ReportFilterModel{" +
                "mListenStatus=" + listenStatus +
                ", mRtStatus=" + rtStatus +
                ", mOrderBizType=" + orderBizType +
                ", mFilterType=" + filterType +
                '}';
    }

    /**
     * SOURCE retention leaves no trace of the annotation at runtime, so only its int constants are
     * used, as plain values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int SIX = 6;
        int SEVEN = 7;
        int EIGHT = 8;
        int NINE = 9;
    }
}
