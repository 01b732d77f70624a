/*
 * The viewfinder drawn over the camera preview: the frame the code is held in, with the rest of
 * the preview dimmed around its rounded corners (CircleMaskDrawer). setFrameSize places the frame (centred, at a given top); the crop listener
 * hears each new frame so the decoder reads only that part. The scan line animation runs while
 * the anime flag is on.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public interface CropListener {
        void onCropRectChanged(Rect rect);
    }

    /** One layer of the viewfinder, drawn from its frame, paint and colours. */
    public interface Drawer {
        void draw(Canvas canvas);
    }

    private static final long ANIMATION_DELAY = 40L;
    private static final int SCAN_LINE_STEP = 6;

    final Rect frame = new Rect();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int maskColor = 0x60000000;
    /** The shade around the frame. */
    int frameColor = 0x60000000;
    /** The shade once a result picture is shown. */
    int resultColor = 0xB0000000;
    Bitmap resultBitmap;
    int cornerSize;
    int cornerRadius;
    Path maskPath;
    private final Drawer drawer = new CircleMaskDrawer(this);
    private int frameWidth;
    private int frameHeight;
    private int frameTop = -1;
    private boolean animeFlag = true;
    private int scanLineOffset;
    private CropListener cropListener;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerSize = Math.round(12 * context.getResources().getDisplayMetrics().density);
        cornerRadius = cornerSize;
    }

    public void setAnimeFlag(boolean animeFlag) {
        this.animeFlag = animeFlag;
        invalidate();
    }

    public boolean isAnimating() {
        return animeFlag;
    }

    /** The frame's size and its distance from the top; -1 centres it. */
    public void setFrameSize(int width, int height, int top) {
        frameWidth = width;
        frameHeight = height;
        frameTop = top;
        updateFrame(getWidth(), getHeight());
    }

    public void setCropListener(CropListener listener) {
        cropListener = listener;
    }

    public Rect getFrame() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
    }

    private void updateFrame(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int w = frameWidth > 0 ? Math.min(frameWidth, width) : width * 3 / 5;
        int h = frameHeight > 0 ? Math.min(frameHeight, height) : w;
        int left = (width - w) / 2;
        int top = frameTop >= 0 ? frameTop : (height - h) / 2;
        frame.set(left, top, left + w, top + h);
        if (cropListener != null) {
            cropListener.onCropRectChanged(new Rect(frame));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        drawer.draw(canvas);
        if (animeFlag) {
            paint.setColor(Color.WHITE);
            int y = frame.top + scanLineOffset;
            canvas.drawLine(frame.left, y, frame.right, y, paint);
            scanLineOffset = (scanLineOffset + SCAN_LINE_STEP) % Math.max(1, frame.height());
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
