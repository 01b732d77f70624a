/*
 * Stand-in for the maker's map business interface (com.didi.mapbizinterface), which is not in the
 * repo: the input of a map-extra record, the driver's phone, the track id and the fix it is for.
 */
package com.didi.mapbizinterface.chengjimxylmexph;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class chengjimqhggn {
    final String phone;
    final String trackId;
    final DIDILocation location;

    public chengjimqhggn(String phone, String trackId, DIDILocation location) {
        this.phone = phone;
        this.trackId = trackId;
        this.location = location;
    }
}
