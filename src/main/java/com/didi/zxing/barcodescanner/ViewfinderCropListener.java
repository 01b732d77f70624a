/*
 * Passes viewfinder crop changes to the barcode view, but only while the viewfinder is visible and
 * both views exist; otherwise the new rectangle is dropped, not stored.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Rect;
import android.view.View;

class ViewfinderCropListener implements ViewfinderView.CropListener {
    final DecoratedBarcodeView view;

    ViewfinderCropListener(DecoratedBarcodeView view) {
        this.view = view;
    }

    @Override
    public void onCropRectChanged(Rect rect) {
        if (view.viewfinderView != null &&
                view.viewfinderView.getVisibility() == View.VISIBLE &&
                view.barcodeView != null) {
            view.barcodeView.setCropRect(rect);
        }
    }
}
