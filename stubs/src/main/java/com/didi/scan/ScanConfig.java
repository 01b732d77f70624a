/*
 * Stand-in for the maker's scan configuration (com.didi.scan): the camera and decoding options a
 * scanner's settings give.
 */
package com.didi.scan;

public interface ScanConfig {
    boolean isAutoFocusEnabled();

    float getZoomScale();

    boolean isBeepEnabled();

    int getCameraId();

    int getTimeout();

    int getDecodeTimeout();

    /** Which binarizer the decoder uses, by its index; -1 keeps the default. */
    int getBinarizerIndex();
}
