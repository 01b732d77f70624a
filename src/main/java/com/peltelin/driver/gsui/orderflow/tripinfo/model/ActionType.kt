/*
 * Source-only marker for fields, functions or parameters whose Int should be one of the
 * companion's action codes, with -1 meaning undefined.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ActionType {
    companion object {
        const val UNDEFINED_TYPE = -1
        const val CALL_PASSENGER = 1
        const val CANCEL_ORDER = 2
        const val END_ORDER = 3
    }
}
