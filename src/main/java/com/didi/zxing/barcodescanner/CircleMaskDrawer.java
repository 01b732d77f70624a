/*
 * Shades the area outside viewfinderView.frame with rounded inner corners, building each corner by
 * clipping. For each corner it removes a circle of radius cornerSize centred cornerSize inside the
 * frame corner, then fills the rectangle from the canvas corner to that centre. Strips between the
 * corners and a white outline one pixel outside the frame complete the mask. The fill color is
 * resultColor while a resultBitmap is set, and frameColor otherwise.
 */
package com.didi.zxing.barcodescanner;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;

class CircleMaskDrawer implements ViewfinderView.Drawer {

    final ViewfinderView viewfinderView;

    CircleMaskDrawer(ViewfinderView viewfinderView){
        this.viewfinderView = viewfinderView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        Rect frame = viewfinderView.frame;

        viewfinderView.paint.setColor(viewfinderView.resultBitmap != null ? viewfinderView.resultColor : viewfinderView.frameColor);
        viewfinderView.paint.setStyle(Paint.Style.FILL);

        // Each corner is wrapped in save and restore, so each circle's difference clip applies
        // only to that corner's own fill.
        canvas.save();
        Path leftTopPath = new Path();
        leftTopPath.addCircle(frame.left + viewfinderView.cornerSize, frame.top + viewfinderView.cornerSize, viewfinderView.cornerSize, Path.Direction.CW);
        canvas.clipPath(leftTopPath, Region.Op.DIFFERENCE);
        // With a frame of (100, 200, 500, 600) and a cornerSize of 20, the circle is centred at
        // (120, 220) and the rectangle spans (0, 0)-(120, 220). Only the part outside the arc,
        // including the sliver of the frame corner beyond it, gets filled.
        canvas.drawRect(new Rect(0, 0, frame.left + viewfinderView.cornerSize, frame.top + viewfinderView.cornerSize), viewfinderView.paint);
        canvas.restore();

        canvas.save();
        Path rightTopPath = new Path();
        rightTopPath.addCircle(frame.right - viewfinderView.cornerSize, frame.top + viewfinderView.cornerSize, viewfinderView.cornerSize, Path.Direction.CW);
        canvas.clipPath(rightTopPath, Region.Op.DIFFERENCE);
        canvas.drawRect(new Rect(frame.right - viewfinderView.cornerSize, 0, width, frame.top + viewfinderView.cornerSize), viewfinderView.paint);
        canvas.restore();

        canvas.save();
        Path leftBottomPath = new Path();
        leftBottomPath.addCircle(frame.left + viewfinderView.cornerSize, frame.bottom - viewfinderView.cornerSize, viewfinderView.cornerSize, Path.Direction.CW);
        canvas.clipPath(leftBottomPath, Region.Op.DIFFERENCE);
        canvas.drawRect(new Rect(0, frame.bottom - viewfinderView.cornerSize, frame.left + viewfinderView.cornerSize, height), viewfinderView.paint);
        canvas.restore();

        canvas.save();
        Path rightBottomPath = new Path();
        rightBottomPath.addCircle(frame.right - viewfinderView.cornerSize,frame.bottom - viewfinderView.cornerSize, viewfinderView.cornerSize, Path.Direction.CW);
        canvas.clipPath(rightBottomPath, Region.Op.DIFFERENCE);
        canvas.drawRect(new Rect(frame.right - viewfinderView.cornerSize, frame.bottom - viewfinderView.cornerSize, width, height), viewfinderView.paint);
        canvas.restore();

        // Fill the mask areas between the corners
        Rect left = new Rect(0, frame.top + viewfinderView.cornerSize, frame.left, frame.bottom - viewfinderView.cornerSize);
        canvas.drawRect(left, viewfinderView.paint);

        Rect top = new Rect(frame.left + viewfinderView.cornerSize, 0, frame.right - viewfinderView.cornerSize, frame.top);
        canvas.drawRect(top, viewfinderView.paint);

        Rect right = new Rect(frame.right, frame.top + viewfinderView.cornerSize, width, frame.bottom - viewfinderView.cornerSize);
        canvas.drawRect(right, viewfinderView.paint);

        Rect bottom = new Rect(frame.left + viewfinderView.cornerSize, frame.bottom, frame.right - viewfinderView.cornerSize, height);
        canvas.drawRect(bottom, viewfinderView.paint);

        // The paint is left white and in STROKE style and is reset at the top of each draw. The
        // float overload of drawRoundRect needs API 21, which matches the TargetApi annotation.
        viewfinderView.paint.setColor(Color.WHITE);
        viewfinderView.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(frame.left - 1, frame.top - 1, frame.right + 1, frame.bottom + 1,
                viewfinderView.cornerSize, viewfinderView.cornerSize, viewfinderView.paint);
    }
}
