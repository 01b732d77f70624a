/*
 * Remembers, per driver, which local rule cards were already inserted, so the location-rule and
 * privacy-rule cards are shown once. The flags live in ImConfig under the driver id. It also
 * keeps the permission service's home message cards by their message id: a card is stored in the
 * card list when shown, removed when dismissed or when its permission is found granted.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.didi.sdk.foundation.core.permission.api.PermissionService
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity
import com.peltelin.driver.sdk.util.TimeUtils
import java.util.concurrent.ConcurrentHashMap

object CardCache {
    private const val KEY_LOCATION_RULE_SHOWN = "home_location_rule_card_shown_"
    private const val KEY_PRIVACY_RULE_SHOWN = "home_privacy_rule_card_shown_"

    private fun isShown(prefix: String): Boolean =
        ImConfig.getInstance().getBoolean(prefix + ImConfig.getInstance().getDriverId(), false)

    private fun markShown(prefix: String) {
        ImConfig.getInstance().putBoolean(prefix + ImConfig.getInstance().getDriverId(), true)
    }

    fun isLocationRuleShown(): Boolean = isShown(KEY_LOCATION_RULE_SHOWN)

    fun markLocationRuleShown() = markShown(KEY_LOCATION_RULE_SHOWN)

    fun isPrivacyRuleShown(): Boolean = isShown(KEY_PRIVACY_RULE_SHOWN)

    fun markPrivacyRuleShown() = markShown(KEY_PRIVACY_RULE_SHOWN)

    private val permissionCards = ConcurrentHashMap<String, Pair<PermissionService.PermissionRequest, BroadcastCardEntity>>()

    /** The message ids of the permission cards now kept, with their permissions. */
    fun permissionCards(): Map<String, PermissionService.PermissionRequest> =
        permissionCards.mapValues { it.value.first }

    fun createPermissionCard(request: PermissionService.PermissionRequest, tag: String, title: String,
                             content: String, btnText: String, isSysToggleError: Boolean) {
        val entry = BroadcastCardEntity().apply {
            mMsgId = "${ImConfig.getInstance().getUid()}_$tag"
            mMsgType = 1
            mUid = ImConfig.getInstance().getDriverId()
            mTitle = title
            mText = content
            // The card has no button of its own; its wording goes under the text.
            mSubText = btnText
            mSource = mMsgId
            mPushTime = TimeUtils.getServerTimeSeconds()
            mDisappearTime = mPushTime + 86400
        }
        permissionCards[tag] = request to entry
        storeEntry(entry)
    }

    fun findEntry(key: String): BroadcastCardEntity? = permissionCards[key]?.second

    fun storeEntry(entry: BroadcastCardEntity) {
        if (BroadcastCardManager.insertCard(entry)) {
            BroadcastCardManager.scheduleRefresh()
        }
    }

    /** Applies a dismissal: the card leaves the list and the cache. */
    fun applyEntry(entry: BroadcastCardEntity) {
        permissionCards.values.removeAll { it.second === entry }
        BroadcastCardManager.deleteCard(entry)
        BroadcastCardManager.scheduleRefresh()
    }

    /** A card whose permission is granted by now is dismissed; otherwise it is stored again. */
    fun checkPermission(request: PermissionService.PermissionRequest, tag: String) {
        if (PermissionServiceSingleton.getInstance().checkPermissionSync(request, false)) {
            dismissCard(tag)
        } else {
            storeCard(tag)
        }
    }
}
