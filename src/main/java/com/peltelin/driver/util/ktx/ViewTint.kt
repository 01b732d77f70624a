/*
 * Tints a view's background drawable, using either a color string with a resource fallback or a
 * ready color int.
 */
package com.peltelin.driver.util.ktx

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun View.setBackgroundTintColor(colorStr: String?, @ColorRes defColor: Int) {
    // Color.parseColor throws on bad input such as "blue-ish", and runCatching turns that into the
    // defColor fallback, the same result as a null string.
    if (null != colorStr) {
        kotlin.runCatching {
            setBackgroundTintColor(Color.parseColor(colorStr))
        }.onFailure {
            setBackgroundTintColor(ContextCompat.getColor(context, defColor))
        }
    } else {
        setBackgroundTintColor(ContextCompat.getColor(context, defColor))
    }
}

fun View.setBackgroundTintColor(@ColorInt colorInt: Int) {
    val drawable = DrawableCompat.wrap(background).mutate()
    DrawableCompat.setTint(drawable, colorInt)
}
