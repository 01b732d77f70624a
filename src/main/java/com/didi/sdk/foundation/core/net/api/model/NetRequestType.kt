/*
 * Maps request kinds to integer codes 1 to 6 and back; an unmatched code falls back to POST.
 */
package com.didi.sdk.foundation.core.net.api.model

/**
 * 请求类型
 */
enum class NetRequestType(val intValue: Int) {
    GET(1),
    GET_DATA(2),

    SIMPLE_GET_DATA(3),

    POST(4),

    POST_FILE(5),

    POST_JSON(6);

    companion object {
        fun mapIntToValue(modeInt: Int): NetRequestType {
            for (v in NetRequestType.values()) {
                if (modeInt == v.intValue) {
                    return v
                }
            }
            // Any unknown code, such as 0 or 7, yields POST.
            return POST
        }
    }
}
