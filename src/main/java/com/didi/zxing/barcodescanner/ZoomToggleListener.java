/*
 * Toggles the barcode view's zoom on click. Above 1 it reports true to onTorchChanged and resets
 * zoom to 1; otherwise it reports false and sets zoom to settings.getZoomScale().
 */
package com.didi.zxing.barcodescanner;

import android.view.View;

class ZoomToggleListener implements View.OnClickListener {
    final BarcodeView view;
    final ScannerSettings settings;

    ZoomToggleListener(BarcodeView view, ScannerSettings settings) {
        this.view = view;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        if (view.zoom > 1f) {
            if (view.callback != null) {
                view.callback.onTorchChanged(true);
            }
            view.setZoom(1f);
        } else {
            if (view.callback != null) {
                view.callback.onTorchChanged(false);
            }
            // With no settings the callback is still notified, but the zoom stays as it was.
            if (settings != null) {
                view.setZoom(settings.getZoomScale());
            }
        }
    }
}
