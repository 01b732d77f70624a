/*
 * Adds a broadcast card about privacy rules once, following the same steps as the location-rule
 * card. A CardCache flag skips it when the card was already shown. The flag is set, and a refresh
 * scheduled, only after insertCard succeeds, so a failed insert is tried again on the next run.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.peltelin.driver.R
import com.peltelin.driver.config.DriverInfoConfig
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.TimeUtils

internal object PrivacyRuleCardRunnable : Runnable {
    override fun run() {
        if (CardCache.isPrivacyRuleShown()) {
            return
        }

        BroadcastCardEntity().apply {
            // Built from the uid plus a fixed suffix, so one user always gets the same id, which
            // mSource also reuses.
            mMsgId = "${ImConfig.getInstance().getUid()}_privacy_rule"
            mMsgType = 1
            mMsgSubType = 203
            mUid = ImConfig.getInstance().getDriverId()
            mRead = 1
            mTitle = DriverApplication.getInstance().getString(
                R.string.home_privacy_rule_card_title,
                "示例应用"
            )
            // The fixed name is passed before the company here, the reverse of the location-rule
            // card's order.
            mText = DriverApplication.getInstance().getString(
                R.string.home_privacy_rule_card_content,
                "示例应用",
                DriverInfoConfig.getInstance().company
            )
            mSource = mMsgId
            mPushTime = TimeUtils.getServerTimeSeconds()
            // expires one day after push
            mDisappearTime = mPushTime + 86400
        }.also {
            val result = BroadcastCardManager.insertCard(it)
            if (result) {
                CardCache.markPrivacyRuleShown()
                BroadcastCardManager.scheduleRefresh()
            }
        }
    }
}
