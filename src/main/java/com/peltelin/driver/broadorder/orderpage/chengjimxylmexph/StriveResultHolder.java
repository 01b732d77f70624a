/*
 * Keeps a pending object and the latest strive result in static fields so that separate callers
 * can hand them over. clear resets both together under the class lock.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;

/**
 * 抢单结果暂存区
 */
public final class StriveResultHolder {

    /** 待处理对象 */
    private static Object pendingObject;

    /** 抢单结果 */
    private static StriveOrderResult striveResult;

    /**
     * 获取待处理对象（线程安全）
     */
    public static synchronized Object getPendingObject() {
        return pendingObject;
    }

    /**
     * 设置待处理对象（线程安全）
     */
    public static synchronized void setPendingObject(Object obj) {
        pendingObject = obj;
    }

    /**
     * 获取抢单结果（非线程安全）
     */
    public static StriveOrderResult getStriveResult() {
        return striveResult;
    }

    /**
     * 设置抢单结果（非线程安全）
     */
    public static void setStriveResult(StriveOrderResult result) {
        striveResult = result;
    }

    /**
     * 清空所有暂存数据（线程安全）
     */
    public static synchronized void clear() {
        pendingObject = null;
        // Clearing the result here means getStriveResult returns null until setStriveResult runs
        // again.
        striveResult = null;
    }

    /**
     * 私有构造函数，防止实例化
     */
    private StriveResultHolder() {
    }
}
