/*
 * Kotlin extension functions that convert Short, Float, String and Double values to
 * android.util.Half by delegating to Half.valueOf. They need API 26. They are private to this
 * file: core-ktx declares the same public functions in androidx.core.util, and two public copies
 * would make every call ambiguous.
 */
@file:JvmName("chengjicdajhdt")

package androidx.core.util

import android.os.Build
import android.util.Half
import androidx.annotation.RequiresApi

/**
 * 短整型转Half
 */
@RequiresApi(Build.VERSION_CODES.O)
private inline fun Short.toHalf(): Half {
    // Half.valueOf(short) treats the short as the raw 16-bit half-precision bit pattern, not as a
    // numeric value.
    return Half.valueOf(this)
}

/**
 * Float型转Half
 */
@RequiresApi(Build.VERSION_CODES.O)
private inline fun Float.toHalf(): Half {
    return Half.valueOf(this)
}

/**
 * 字符串转Half
 */
@RequiresApi(Build.VERSION_CODES.O)
private inline fun String.toHalf(): Half {
    return Half.valueOf(this)
}

/**
 * Double型转Half
 */
@RequiresApi(Build.VERSION_CODES.O)
private inline fun Double.toHalf(): Half {
    // There is no Double overload, so the value is first narrowed to Float.
    return Half.valueOf(this.toFloat())
}
