/*
 * Adds destructuring operators to Size and SizeF, so `val (w, h) = size` yields the width and then
 * the height. The result is Int for Size and Float for SizeF. They are private to this file:
 * core-ktx declares the same public operators in androidx.core.util, and two public copies would
 * make every call ambiguous.
 */
@file:JvmName("chengjihvjsy")

package androidx.core.util

import android.os.Build
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

/**
 * 获取Size组件1
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private inline operator fun Size.component1(): Int {
    // Order matters: component1 maps to width and component2 to height, so swapping them would
    // silently swap destructured dimensions.
    return width
}

/**
 * 获取Size组件2
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private inline operator fun Size.component2(): Int {
    return height
}

/**
 * 获取SizeF组件1
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private inline operator fun SizeF.component1(): Float {
    return width
}

/**
 * 获取SizeF组件2
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private inline operator fun SizeF.component2(): Float {
    return height
}
