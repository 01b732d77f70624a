/*
 * Source-retained marker for Int fields, functions and parameters that must hold one of the
 * station action codes defined in its companion.
 */
package com.peltelin.driver.orderflow.common.net.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class StationActionType {
    companion object {
        /**
         * 跳到首页
         */
        const val ACTION_GO_HOME_PAGE = 1

        /**
         * 刷新订单详情
         */
        const val ACTION_REFRESH_ORDER_DETAIL = 2

        /**
         * 扫票
         */
        const val ACTION_SCAN_TICKET = 3
    }
}
