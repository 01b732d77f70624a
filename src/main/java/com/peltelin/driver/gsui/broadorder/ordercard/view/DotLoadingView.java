/*
 * Draws a fixed-size row of three dots and moves a highlight across them by phase. The phase value
 * picks which dot, if any, is drawn larger with the highlight paint, and setPhase stores it and
 * asks for a redraw. start resets the phase and posts stepRunnable on a Handler created with the
 * view, and stop removes that posting, so phase changes come from the runnable calling back into
 * this view. Colors are set at construction and can be replaced through setColors.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ResourceUtils;

public class DotLoadingView extends View {

    /**
     * These are pixel sizes used as they are by onMeasure, not scaled by density, and the dot
     * positions below assume this 120 by 40 box.
     */
    private static final int VIEW_HEIGHT = 40;
    private static final int VIEW_WIDTH = 120;

    private Paint normalPaint;
    private Paint highlightPaint;

    /**
     * The dot centers at x 20, 60 and 100 split the width evenly. With the highlight radius of 12
     * the outer dots span 8 to 32 and 88 to 112, which stays inside the width of 120.
     */
    private int dot1X;
    private int dot2X;
    private int dot3X;
    private int dotCenterY;

    private float normalRadius = 8f;
    private float highlightRadius = 12f;

    /**
     * Only the values 0 to 3 draw dots; any other value leaves the canvas with just the
     * transparent fill.
     */
    int phase = 0;
    /**
     * The Handler is created on the thread that builds the view, so the posted runnable runs on
     * that thread's looper.
     */
    Handler handler = new Handler();

    private boolean running = false;

    public void setPhase(int phase) {
        this.phase = phase;
        invalidate();
    }

    Runnable stepRunnable = new DotStepRunnable(this);

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DotLoadingView(Context context) {
        super(context);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call is kept, but setMeasuredDimension overwrites its result, so the parent's
        // measure specs are ignored and the view is always 120 by 40.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
    }

    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setColor(ResourceUtils.getColor(getContext(), R.color.color_e5e5e5));
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint();
        // Both paints start with the same color, so the highlight shows only through its larger
        // radius until setColors gives it a different one.
        highlightPaint.setColor(ResourceUtils.getColor(getContext(), R.color.color_e5e5e5));
        highlightPaint.setStyle(Paint.Style.FILL);

        dot1X = 20;
        dot2X = 60;
        dot3X = 100;
        // 40 / 2 gives 20, which centers the dots vertically; a highlighted dot of radius 12 spans
        // 8 to 32.
        dotCenterY = VIEW_HEIGHT / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(ResourceUtils.getColor(getContext(),R.color.transparent));
        // Phase 0 draws all three dots small, and phases 1, 2 and 3 enlarge the first, second and
        // third dot.
        switch (phase) {
            case 0:
                canvas.drawCircle(dot1X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot2X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot3X, dotCenterY, normalRadius, normalPaint);
                break;
            case 1:
                canvas.drawCircle(dot1X, dotCenterY, highlightRadius, highlightPaint);
                canvas.drawCircle(dot2X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot3X, dotCenterY, normalRadius, normalPaint);
                break;
            case 2:
                canvas.drawCircle(dot1X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot2X, dotCenterY, highlightRadius, highlightPaint);
                canvas.drawCircle(dot3X, dotCenterY, normalRadius, normalPaint);
                break;
            case 3:
                canvas.drawCircle(dot1X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot2X, dotCenterY, normalRadius, normalPaint);
                canvas.drawCircle(dot3X, dotCenterY, highlightRadius, highlightPaint);
                break;

        }
    }


    public void start() {
        running = true;
        phase = 0;
        // Removing before posting leaves at most one pending copy, so calling start twice does not
        // queue two steps.
        handler.removeCallbacks(stepRunnable);
        handler.post(stepRunnable);
    }


    public void stop() {
        running = false;
        phase = 0;
        // Removing the callback drops any step already queued on this handler, so no later phase
        // change arrives from it.
        handler.removeCallbacks(stepRunnable);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 设置颜色
     */
    public void setColors(int normalColor, int highlightColor) {
        // The arguments are color resource ids resolved through ResourceUtils, not color values,
        // and the new colors show at the next draw.
        normalPaint.setColor(ResourceUtils.getColor(getContext(),normalColor));
        highlightPaint.setColor(ResourceUtils.getColor(getContext(),highlightColor));
    }

    /**
     * This is the same resource id the paints are given at construction.
     */
    public static final int DOT_COLOR = R.color.color_e5e5e5;
}
