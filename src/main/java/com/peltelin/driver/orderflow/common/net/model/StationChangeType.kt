/*
 * Source-retained marker for Int values holding a station change code; codes 1 to 8 form a
 * sequential run, while the combined payment-plus-scan code sits apart at 2000.
 */
package com.peltelin.driver.orderflow.common.net.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class StationChangeType {
    /**
     * Code 2000 lies well outside the 1–8 run, so it never collides with the single-step codes.
     */
    companion object {
        /**
         * 自动到站
         */
        const val TYPE_AUTO_ARRIVE: Int = 1

        /**
         * 自动离站
         */
        const val TYPE_AUTO_LEAVE: Int = 2

        /**
         * 扫票
         */
        const val TYPE_CHECK_TICKET: Int = 3

        /**
         * 手动离站
         */
        const val TYPE_MANUAL_LEAVE = 4

        /**
         * 结束行程
         */
        const val TYPE_END_TRIP = 5

        /**
         * 拦截/重新扫票
         */
        const val TYPE_INTERCEPT = 6

        /**
         * 下一站
         */
        const val TYPE_NEXT_STATION = 7

        /**
         * 代收
         */
        const val TYPE_PAYMENT = 8

        /**
         * 代收+扫票
         */
        const val TYPE_PAYMENT_AND_CHECK_TICKET = 2000
    }
}
