/*
 * Supplies a new AutoArriveLeaveController on each invoke, so it fits wherever a no-argument
 * function is expected.
 */
package com.peltelin.driver.orderflow.autoarriveleave

// Creates the lazily initialized AutoArriveLeaveController instance
internal class AutoArriveLeaveControllerFactory() : () -> AutoArriveLeaveController {
    override fun invoke() = AutoArriveLeaveController()
}
