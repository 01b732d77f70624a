/*
 * Read-only scanner configuration that extends ScanConfig with frame, preview, zoom, torch,
 * decoding and source options. BarcodeViewHandler reads it through ScanSettingsHolder and uses
 * isZoomEnabled and getMaxZoomSize to decide on automatic zoom.
 */
package com.didi.zxing.barcodescanner;

import com.didi.scan.ScanConfig;
import com.didi.scan.ScanSource;

public interface ScannerSettings extends ScanConfig {

    boolean isEnabled();

    boolean isAutoZoom();

    boolean isZoomEnabled();

    int getFrameWidth();

    int getFrameHeight();

    int getMaxZoomSize();

    boolean isScanningEnabled();

    int getPreviewWidth();

    int getPreviewHeight();

    @Override
    boolean isAutoFocusEnabled();

    boolean isTorchEnabled();

    boolean isMultiDecode();

    @Override
    float getZoomScale();

    @Override
    boolean isBeepEnabled();

    ScanSource.Type getSource();

    int getOrientation();

    @Override
    int getCameraId();

    String getCharacterSet();

    int getMaxResults();

    @Override
    int getTimeout();

    @Override
    int getDecodeTimeout();
}
