/*
 * Stand-in for the maker's location SDK (com.didichuxing.bigdata.dp.locsdk): receives fixes and
 * provider status from DIDILocationManager.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, String errMessage);

    void onStatusUpdate(String name, int status, String desc);
}
