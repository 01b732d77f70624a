/*
 * Local message cards of the home page: once the main screen registers it, load inserts the
 * location-rule and privacy-rule cards (each once per driver, see CardCache), and addCard /
 * removeCard keep a local card for a missing permission, keyed by the permission name; resume also
 * checks the permission service's cards again (CardCache). Sub type 202/203 cards are only listed
 * while the manager is registered.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.manager

import com.peltelin.driver.R
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.LocationRuleCardRunnable
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.PrivacyRuleCardRunnable
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.checkPermissionCards
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.executor.BackgroundExecutor
import com.peltelin.driver.sdk.util.TimeUtils

object MsgCardManager {
    @Volatile
    private var registered = false

    fun register() {
        registered = true
    }

    fun isEnabled(): Boolean = registered

    fun load() {
        BackgroundExecutor.getInstance().execute(LocationRuleCardRunnable)
        BackgroundExecutor.getInstance().execute(PrivacyRuleCardRunnable)
    }

    fun resume() {
        if (registered) {
            load()
            checkPermissionCards()
        }
    }

    private fun localCardId(key: String) = "${ImConfig.getInstance().getUid()}_$key"

    fun addCard(key: String) {
        BackgroundExecutor.getInstance().execute {
            BroadcastCardEntity().apply {
                mMsgId = localCardId(key)
                mMsgType = 1
                mUid = ImConfig.getInstance().getDriverId()
                mTitle = DriverApplication.getInstance().getString(R.string.home_permission_card_title)
                mText = DriverApplication.getInstance().getString(R.string.home_permission_card_content)
                mSource = mMsgId
                mPushTime = TimeUtils.getServerTimeSeconds()
                mDisappearTime = mPushTime + 86400
            }.also {
                if (BroadcastCardManager.insertCard(it)) {
                    BroadcastCardManager.scheduleRefresh()
                }
            }
        }
    }

    fun removeCard(key: String) {
        BackgroundExecutor.getInstance().execute {
            BroadcastCardManager.deleteCard(BroadcastCardEntity().apply { mMsgId = localCardId(key) })
            BroadcastCardManager.scheduleRefresh()
        }
    }
}
