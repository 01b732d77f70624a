/*
 * A round progress bar: a grey ring with an arc over it for the part done, progress of mMax.
 */
package com.peltelin.driver.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress as a ring: a light-grey full circle with an orange arc laid over it from the top,
 * running clockwise over progress/mMax of the turn. The setters store their value and call
 * invalidate, so onDraw repaints with the new numbers.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int mMax = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setmMax(int max) {
        mMax = max;
        invalidate();
    }

    public int getmMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        // Clamped into 0..mMax using the max at the time of the call, so 150 with max 100 stores
        // 100, and a value set before a larger max is kept at the old one.
        this.progress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the oval is inset by one stroke so the
        // ring stays inside the view; a 120×120 view gives stroke 10 and oval 10..110.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x7F, 0x41));
        // Math.max keeps a max of 0 from dividing by zero; progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / Math.max(mMax, 1), false, paint);
    }
}
