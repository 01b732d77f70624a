/*
 * Wraps an Apollo toggle that is fetched once at construction from feature and allowDefault, and
 * answers the ToggleServiceProvider.Toggle and ToggleParams calls from it. The delegate is its own
 * params object, so every typed getter reads toggle.chengjiuwrfsse() on each call and uses the
 * given default when that is null. Collection getters read the parameter as a JSON string and
 * parse it with Gson through the type tokens.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import com.google.gson.Gson

/**
 * Toggle 代理类，默认取 Apollo toggle
 */
internal open class ToggleDelegate(
    protected val feature: String,
    protected val allowDefault: Boolean
) : ToggleServiceProvider.Toggle {

    /**
     * 也可以在代理类中修改 toggle 的创建方式
     */
    protected var toggle: IToggle =
        Apollo.getToggle(feature, allowDefault)

    /**
     * 获取名称
     */
    override fun name(): String = toggle.name

    /**
     * 获取是否启用
     */
    override fun allow(): Boolean = toggle.chengjikxyijr()

    /**
     * 获取参数
     */
    override fun getParams(): ToggleServiceProvider.ToggleParams = this

    /**
     * Uses defaultValue both when chengjiuwrfsse() returns null and when its lookup yields null.
     */
    override fun <T> getParam(key: String, defaultValue: T): T {
        return toggle.chengjiuwrfsse()?.chengjimxylmexph(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsInt(key: String, defaultValue: Int): Int {
        val paramSource = toggle.chengjiuwrfsse()
        return if (paramSource != null) paramSource.chengjimxylmexph(key, defaultValue) else defaultValue
    }

    override fun getParamAsDouble(key: String, defaultValue: Double): Double {
        val paramSource = toggle.chengjiuwrfsse()
        return if (paramSource != null) paramSource.chengjimxylmexph(key, defaultValue) else defaultValue
    }

    override fun getParamAsString(key: String, defaultValue: String): String? {
        return toggle.chengjiuwrfsse()?.chengjimxylmexph(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsStringList(key: String, defaultValue: List<String?>?): List<String?>? {
        // 增加防御性代码，捕获异常
        val json = getParamAsString(key, "")
        // With no parameter source or no such key, the string is empty, which Gson reads as null,
        // so the default is used. Malformed JSON is caught here, and the default is used then too.
        return try {
            json?.let { Gson().fromJson<List<String?>>(json, StringListTypeToken().type) } ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    override fun getParamAsStringArray(key: String, defaultValue: Array<String?>?): Array<String?>? {
        val json = getParamAsString(key, "")
        return try {
            // Gson builds the array through StringArrayTypeToken, which keeps the nullable element
            // type at runtime.
            json?.let { Gson().fromJson<Array<String?>>(json, StringArrayTypeToken().type) } ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    override fun getParamAsStringSet(key: String, defaultValue: Set<String?>?): Set<String?>? {
        val json = getParamAsString(key, "")
        return try {
            json?.let { Gson().fromJson<Set<String?>>(json, StringSetTypeToken().type) } ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }

    override fun getParamAsStringMap(key: String, defaultValue: Map<String, String?>?): Map<String, String?>? {
        // With no parameter source or no such key, the string is empty and the default comes back.
        val json = getParamAsString(key, "")
        return try {
            json?.let { Gson().fromJson<Map<String, String?>>(json, StringMapTypeToken().type) } ?: defaultValue
        } catch (t: Throwable) {
            defaultValue
        }
    }
}
