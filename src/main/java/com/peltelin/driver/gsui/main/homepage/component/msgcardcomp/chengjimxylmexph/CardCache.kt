/*
 * Remembers, per driver, which local rule cards were already inserted, so the location-rule and
 * privacy-rule cards are shown once. The flags live in ImConfig under the driver id.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.peltelin.driver.config.ImConfig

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
}
