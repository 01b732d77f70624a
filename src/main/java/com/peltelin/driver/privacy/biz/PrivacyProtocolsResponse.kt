/*
 * Models the server's privacy-agreement reply and provides helpers for the PrivacyProtocol objects
 * it carries. Gson fills data from JSON: scene_map maps strings to strings, and doc_map maps
 * strings to protocols. The companion builds a fallback protocol purely from string resources. It
 * also turns protocols into JSON text and back, logging and returning null on any failure instead
 * of throwing, so a protocol can be stored as text and read back later.
 */
package com.peltelin.driver.privacy.biz

import android.content.Context

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.R
import com.peltelin.driver.sdk.app.DeepLinkRouter
import com.peltelin.driver.tnet.NBaseResponse

import java.util.concurrent.ConcurrentHashMap

class PrivacyProtocolsResponse: NBaseResponse() {
    @SerializedName("data")
    var data: Data? = null

    // Valid only when the request succeeded and both maps carry entries
    fun isValid(): Boolean {
        return this.errno == 0 && data?.sceneMap?.isNotEmpty() == true && data?.protocolMap?.isNotEmpty() == true
    }

    /**
     * Both maps default to null, so a reply that lacks either key leaves isValid false.
     */
    class Data(
        @SerializedName("scene_map") var sceneMap: ConcurrentHashMap<String, String>? = null,
        @SerializedName("doc_map") var protocolMap: ConcurrentHashMap<String, DeepLinkRouter.PrivacyProtocol>? = null
    )

    companion object {

        /**
         * signStatus true becomes 1 and false becomes 0. Every other field comes from resources
         * except the fixed zh-CN language, and the content string is formatted with a fixed name
         * argument.
         */
        fun createDefaultPrivacyProtocol(context: Context, signStatus: Boolean): DeepLinkRouter.PrivacyProtocol {
            return context.resources.let { res ->
                DeepLinkRouter.PrivacyProtocol().apply {
                    this.id = res.getString(R.string.privacy_protocol_id)
                    this.signStatus = if (signStatus) 1 else 0
                    this.lang = "zh-CN"
                    this.title = res.getString(R.string.privacy_protocols_of_kq)
                    this.content = res.getString(R.string.privacy_protocols_detail, "示例司机端")
                    this.linkText = res.getString(R.string.privacy_protocols_link_desc_service)
                    this.linkUrl = res.getString(R.string.driver_privacy_web_url)
                    this.linkPersonalText = res.getString(R.string.privacy_protocols_link_desc_personal)
                    this.linkPersonalUrl = res.getString(R.string.driver_privacy_web_personal_info_url)
                    this.positiveBtn = res.getString(R.string.agree)
                    this.negativeBtn = res.getString(R.string.disagree)
                }
            }
        }

        /**
         * Null, empty or whitespace-only input returns null without logging. A parse exception is
         * logged together with the raw text and also yields null.
         */
        fun parsePrivacyProtocolFromJson(jsonStr: String?): DeepLinkRouter.PrivacyProtocol? {
            return jsonStr?.takeIf { it.isNotBlank() }
                ?.let {
                    runCatching {
                        DeepLinkRouter.PrivacyProtocol.fromJson(it)
                    }.onFailure { e ->
                        LoggerFacade.getInstance().info("PrivacyProtocolManager -> ", "Failed to parse local privacy protocol: $jsonStr", e)
                    }.getOrNull()
                }
        }

        /**
         * A null result means toJson threw, because the exception is logged and swallowed here.
         */
        fun serializePrivacyProtocolToJson(protocol: DeepLinkRouter.PrivacyProtocol): String? {
            return runCatching {
                protocol.toJson()
            }.onFailure {
                e -> LoggerFacade.getInstance().info("PrivacyProtocolManager -> ", "Failed to serialize privacy protocol. ", e)
            }.getOrNull()
        }
    }
}
