/*
 * Adds a broadcast card about location rules once, built from the stored uid, driver id and
 * company. A CardCache flag stops it early when the card was already shown. The flag is set only
 * after insertCard reports success, so a failed insert is tried again on the next run. A refresh
 * is scheduled only in that success case.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.peltelin.driver.R
import com.peltelin.driver.config.DriverInfoConfig
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.TimeUtils

internal object LocationRuleCardRunnable : Runnable {
    override fun run() {
        if (CardCache.isLocationRuleShown()) {
            return
        }

        BroadcastCardEntity().apply {
            // The id comes from the uid plus a fixed suffix, so one user always maps to the same
            // card id. mSource copies this id.
            mMsgId = "${ImConfig.getInstance().getUid()}_location_rule"
            mMsgType = 1
            mMsgSubType = 202
            mUid = ImConfig.getInstance().getDriverId()
            mRead = 1
            mTitle = DriverApplication.getInstance().getString(
                R.string.home_location_rule_card_title,
                "示例应用"
            )
            mText = DriverApplication.getInstance().getString(
                R.string.home_location_rule_card_content,
                DriverInfoConfig.getInstance().company,
                "示例应用"
            )
            mSource = mMsgId
            mPushTime = TimeUtils.getServerTimeSeconds()
            // expires one day after push
            mDisappearTime = mPushTime + 86400
        }.also {
            // Nothing after this line runs unless the insert returns true.
            val result = BroadcastCardManager.insertCard(it)
            if (result) {
                CardCache.markLocationRuleShown()
                BroadcastCardManager.scheduleRefresh()
            }
        }

    }
}
