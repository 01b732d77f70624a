/*
 * Turns the map SDK's extra point data into the blob stored in the track table's
 * map_extra_point_data column and back; null stays null both ways.
 */
package com.peltelin.driver.ntrack;

import okio.ByteString;

final class ExtraDecoder {

    private ExtraDecoder() {
    }

    static byte[] encode(ByteString data) {
        return data == null ? null : data.toByteArray();
    }

    static ByteString decode(byte[] blob) {
        return blob == null ? null : ByteString.of(blob);
    }
}
