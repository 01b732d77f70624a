/*
 * Restores a KfGeoReverse from its saved state by parsing the JSON kept under the "geo" key into a
 * GeoReverseInfo.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.georeverse.GeoReverseInfo
import com.google.gson.Gson

internal class GeoReverseInitLambda(private val geoReverse: KfGeoReverse): () -> Unit{
    override fun invoke(){
        // If the key is absent or the parse yields null, the safe calls skip the restore and
        // nothing changes.
        geoReverse.store.get("geo")?.let {
            Gson().fromJson(it, GeoReverseInfo::class.java)
        }?.apply {
            KfGeoReverse.restoreGeoReverse(geoReverse, this)
        }
    }
}
