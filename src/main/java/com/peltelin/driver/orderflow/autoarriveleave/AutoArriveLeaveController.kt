/*
 * Decides when a current order should be automatically marked as arrived or departed: it counts
 * consecutive true values of key_auto_result passed to onResult and sends a button-change
 * broadcast when the count reaches AutoConfig.maxComputeCount. The order cache chooses the mode.
 * start runs the polling service only while an order exists. pollingAlarm schedules a delayed
 * callback to AlarmReceiver that carries each result. The shared instance holds the mode, counter
 * and service flag, and stop clears all three.
 */
package com.peltelin.driver.orderflow.autoarriveleave

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.DriverApplication
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class AutoArriveLeaveController {
    /**
     * Written only by isServing and stop. The volatile mark makes the latest mode visible to
     * whichever thread sends the broadcast.
     */
    @Volatile
    var autoState: AutoState = AutoState.DEFAULT
        private set

    /**
     * Counts consecutive true results. It drops back to 0 on any false result, after a broadcast,
     * and on stop.
     */
    private val autoSuccessCount = AtomicInteger(0)
    /**
     * Keeps startService from launching the service twice, and tells stop whether an alarm needs
     * cancelling.
     */
    private var serviceStarted = false

    fun onResult(intent: Intent) {
        val autoResult = intent.getBooleanExtra("key_auto_result", false)
        // With maxComputeCount 3, the sequence true, true, false, true, true, true broadcasts
        // once, on the last value, because the false resets the run.
        if (!autoResult) {
            LoggerFacade.getInstance().debug(TAG, "result false + Now computeCount: $autoSuccessCount")
            autoSuccessCount.set(0)
        } else {
            LoggerFacade.getInstance().info(TAG, "current SuccessCount: $autoSuccessCount")
            val computeCount = autoSuccessCount.incrementAndGet()
            if (computeCount == AutoConfig.maxComputeCount) {
                LoggerFacade.getInstance().verbose(TAG, "Success, ready to sendBroadcast!")
                sendAutoEventBroadcast()
                autoSuccessCount.set(0)
            }
            LoggerFacade.getInstance().info(TAG, "after increment SuccessCount: $autoSuccessCount")
        }
    }

    fun start() {
        // isServing is not a pure check: it also sets autoState, or calls stop when there is no
        // order.
        if (isServing()) {
            startService()
        }
    }

    fun isServing(): Boolean {
        return if (OrderCache.getInstance().getCurrentOrder() != null) {
            // An active station means the driver is already at the stop, so the next automatic
            // step is leaving.
            autoState = if (OrderCache.getInstance().isStationActive()) {
                AutoState.AUTO_LEAVING
            } else {
                AutoState.AUTO_ARRIVING
            }
            true
        } else {
            // Losing the current order tears down polling and clears the mode and counter.
            stop()
            false
        }
    }

    fun stop() {
        LoggerFacade.getInstance().info(TAG, "stop AutoService!")
        if (serviceStarted) {
            cancelAlarm()
            serviceStarted = false
        }
        autoState = AutoState.DEFAULT
        autoSuccessCount.set(0)
    }

    private fun startService() {
        if (!serviceStarted) {
            serviceStarted = true
            val context = DriverApplication.getInstance().applicationContext
            val intent = Intent(context, AutoArriveLeaveService::class.java)
            intent.action = "driver.intent.action.auto.polling"
            LoggerFacade.getInstance().info(TAG, "start AutoService!")
            try {
                // From Android O, a service started from the background must be started as a
                // foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (exception: Exception) {
                LoggerFacade.getInstance().debug(TAG, "startService exception! $exception")
                serviceStarted = false
            }
        }
    }

    private fun sendAutoEventBroadcast() {
        val bundle = Bundle()
        // Arriving maps to change type 1 and leaving to 2. In DEFAULT mode nothing is sent.
        when (autoState) {
            AutoState.AUTO_ARRIVING -> bundle.putInt("parameter_button_change_type", 1)
            AutoState.AUTO_LEAVING -> bundle.putInt("parameter_button_change_type", 2)
            else -> {
                LoggerFacade.getInstance().info(TAG, "do not send broadcast")
                return
            }
        }
        LoggerFacade.getInstance().info(TAG, "send $autoState broadcast")
        OrderServingUtil.sendBottomClick(bundle)
    }

    companion object {
        private const val TAG = "AutoArriveLeaveController"

        /**
         * Created on first access under a lock, so every caller shares one counter and mode.
         */
        val instance: AutoArriveLeaveController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AutoArriveLeaveControllerFactory())

        // Schedules an AlarmReceiver callback in 3 seconds carrying the given result.
        @JvmStatic
        fun pollingAlarm(enqueued: Boolean) {
            val context = DriverApplication.getInstance().applicationContext
            LoggerFacade.getInstance().debug("polling Alarm : $enqueued")
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.action = "driver.intent.action.auto.callback"
            intent.putExtra("key_auto_result", enqueued)
            // The time is on the elapsed-realtime clock, so wall-clock changes do not shift it,
            // and the WAKEUP type fires even if the device is asleep.
            val triggerAtMillis = SystemClock.elapsedRealtime() + 3000
            // Every call builds the same PendingIntent (request code 0, same action and
            // component). FLAG_UPDATE_CURRENT replaces its result extra, so the latest result wins
            // and any earlier pending alarm is superseded.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager[AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis] = pendingIntent
        }

        @JvmStatic
        private fun cancelAlarm() {
            val context = DriverApplication.getInstance().applicationContext
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.action = "driver.intent.action.auto.callback"
            // Extras are not part of intent matching, so this intent without a result still finds
            // the alarm set by pollingAlarm.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }
}
