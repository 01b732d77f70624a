/*
 * When invoked, passes the given city ID to every listener registered on the KfGeoReverse.
 */
package com.didi.sdk.foundation.core.location

internal class UpdateCityIdListenersLambda(private val cityId:String, private val geoReverse: KfGeoReverse): () -> Unit{
    override fun invoke(){
        // Iterating a copy keeps the loop stable if a listener adds or removes listeners during
        // its callback.
        for(l in geoReverse.cityIdChangedListeners.toList()){
            l.onResult(cityId)
        }
    }
}
