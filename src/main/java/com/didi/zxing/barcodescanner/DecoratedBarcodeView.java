/*
 * The scanner's view: the camera preview (a BarcodeView), and over it the viewfinder when the
 * layout puts one inside. The camera's opened and started events come here from the camera
 * manager (CameraStateForwarder) and go on, on the view's thread, to the preview's listeners. The viewfinder's frame becomes the preview's crop rect (ViewfinderCropListener). The
 * torch is switched here and each change is told to the torch listener.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {

    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }

    final BarcodeView barcodeView;
    ViewfinderView viewfinderView;
    CameraPreview.StateListener stateListener;
    private TorchListener torchListener;
    private boolean torchOn;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context);
        addView(barcodeView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateListener = barcodeView.broadcaster;
        barcodeView.cameraManager.setStateListener(new CameraStateForwarder(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewfinderView) {
                viewfinderView = (ViewfinderView) child;
                viewfinderView.setCropListener(new ViewfinderCropListener(this));
            }
        }
    }

    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    public ViewfinderView getViewFinder() {
        return viewfinderView;
    }

    public void setTorchListener(TorchListener listener) {
        torchListener = listener;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTorchOn() {
        barcodeView.setTorch(true);
        torchOn = true;
        if (torchListener != null) {
            torchListener.onTorchOn();
        }
    }

    public void setTorchOff() {
        barcodeView.setTorch(false);
        torchOn = false;
        if (torchListener != null) {
            torchListener.onTorchOff();
        }
    }

    public void resume() {
        barcodeView.resume();
    }

    public void pause() {
        if (torchOn) {
            setTorchOff();
        }
        barcodeView.pause();
    }
}
