/*
 * Turns broadcast intents into calls on the serving-page presenter it is built with. A station
 * status change dispatches the next action type. A refresh event reloads the page from
 * OrderCache's cached serving data. A push message is parsed into a message box and spoken through
 * playTTS.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache

class StationServingReceiver(private val presenter: StationServingPresenter) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action.isNullOrEmpty()) {
            return
        }
        when (intent.action) {
            "action_inform_station_status_changed" -> {
                // When the intent lacks this extra, the next action type defaults to 2.
                val nextActionType: Int =
                    intent.getIntExtra("parameter_next_action_type", 2)
                presenter.dispatchNextStationAction(nextActionType)
            }
            "action_serving_page_refresh" -> {
                LoggerFacade.getInstance().info("StationServingPresenter receive refresh event.")
                val servingPageData = OrderCache.getInstance().statusInfo ?: return
                presenter.refreshView(servingPageData)
            }

            "action_receive_msg_by_push" -> {
                val jsonData = intent.getStringExtra("parameter_receive_msg_data_by_push")
                LoggerFacade.getInstance().info("push msg = $jsonData")
                // A push intent without the data extra is logged as null and then dropped before
                // parsing.
                if (jsonData == null) {
                    return
                }
                val it = presenter.parseMsgBox(jsonData)
                LoggerFacade.getInstance().info("StationServingPresenter toPlayTTS it:$it")
                // When parseMsgBox returns null, nothing is played.
                if (it == null) return
                presenter.toPlayTTS(it)
            }
        }
    }
}
