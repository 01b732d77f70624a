/*
 * Builds Uris that point at drawable or raw resources, assets or files, using string templates
 * over fixed scheme and type names.
 */
package com.peltelin.driver.util.ktx

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import java.io.File

internal class UriGenerator {

    companion object {
        private const val RES_TYPE_RAW = "raw"
        private const val ASSET_TYPE = "android_asset"
        private const val FILE_URI_SCHEME = "file"
        private const val RES_TYPE_DRAWABLE = "drawable"
        private const val RESOURCE_URI_SCHEME = "android.resource"

        internal fun createWithDrawableResId(packageName: String, @DrawableRes drawableResId: Int): Uri {
            return Uri.parse("${RESOURCE_URI_SCHEME}://$packageName/$RES_TYPE_DRAWABLE/$drawableResId")
        }

        internal fun createWithRawResId(packageName: String, @RawRes drawableResId: Int): Uri {
            return Uri.parse("${RESOURCE_URI_SCHEME}://$packageName/$RES_TYPE_RAW/$drawableResId")
        }

        internal fun createWithAsset(assetName: String): Uri {
            return Uri.parse("$FILE_URI_SCHEME:///$ASSET_TYPE/$assetName")
        }

        internal fun createWithFile(file: File): Uri {
            return Uri.fromFile(file)
        }
    }
}
