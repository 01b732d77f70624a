/*
 * Kotlin extensions that turn resource ids and dp values into Uris or pixel sizes.
 */
package com.peltelin.driver.util.ktx

import android.content.Context
import android.net.Uri
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.didi.sdk.util.DisplayUtil

fun @receiver:DrawableRes Int.drawableUri(packageName: String): Uri =
    UriGenerator.createWithDrawableResId(packageName, this)

/**
 * getDimensionPixelSize rounds the dimension to whole pixels, and gives at least one pixel for a
 * nonzero size.
 */
fun @receiver:DimenRes Int.dpResAsPixel(context: Context): Int =
    context.resources.getDimensionPixelSize(this)

fun Number.dpValueResAsPixel(context: Context): Int =
    DisplayUtil.dp2px(context, toFloat())
