/*
 * Lets callers pass 0 or a negative id for "no text", so getString never receives such an id.
 */
package com.didi.sdk.foundation.core.permission

import android.content.Context

/**
 * 将字符串资源 id 转为文本，id 不大于 0 时返回空串
 */
internal fun getString(resId: Int, context: Context): String {
    return if (resId <= 0) {
        ""
    } else context.getString(resId)
}
