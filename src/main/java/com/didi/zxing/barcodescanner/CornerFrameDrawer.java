/*
 * Shades everything outside viewfinderView.frame, rounds the frame's inner corners with radius
 * cornerSize, and then outlines the frame in white. Each corner region is a closed path that runs
 * from the frame edge out to the canvas corner and back along a quarter arc. Four rectangles then
 * fill the strips between the corners. The fill color is resultColor while a resultBitmap is set,
 * and frameColor otherwise.
 */
package com.didi.zxing.barcodescanner;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;

class CornerFrameDrawer implements ViewfinderView.Drawer {

    final ViewfinderView viewfinderView;

    CornerFrameDrawer(ViewfinderView viewfinderView){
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

        // For a frame of (100, 200, 500, 600) and a cornerSize of 20, this path covers the box (0,
        // 0)-(120, 220), except for the quarter circle centred at (120, 220).
        Path leftTopPath = new Path();
        leftTopPath.moveTo(frame.left + viewfinderView.cornerSize, frame.top);
        leftTopPath.lineTo(frame.left + viewfinderView.cornerSize, 0);
        leftTopPath.lineTo(0, 0);
        leftTopPath.lineTo(0, frame.top + viewfinderView.cornerSize);
        leftTopPath.lineTo(frame.left, frame.top + viewfinderView.cornerSize);
        // The arc's oval is a 2 * cornerSize square set at the frame corner. Starting at 180
        // degrees, the leftmost point, and sweeping 90 clockwise, the arc ends at the top point
        // where the path began, so close adds no visible edge.
        leftTopPath.arcTo(frame.left, frame.top,
            frame.left + viewfinderView.cornerSize * 2, frame.top + viewfinderView.cornerSize * 2,
            180, 90.0f, false);
        leftTopPath.close();
        canvas.drawPath(leftTopPath, viewfinderView.paint);

        Path rightTopPath = new Path();
        rightTopPath.moveTo(frame.right, frame.top + viewfinderView.cornerSize);
        rightTopPath.lineTo(width, frame.top + viewfinderView.cornerSize);
        rightTopPath.lineTo(width, 0);
        rightTopPath.lineTo(frame.right - viewfinderView.cornerSize, 0);
        rightTopPath.lineTo(frame.right - viewfinderView.cornerSize, frame.top);
        // Android angles start at three o'clock and increase clockwise, so -90 runs from the top
        // point to the right point; the other corners use 90 and 0 in the same way.
        rightTopPath.arcTo(frame.right - viewfinderView.cornerSize * 2, frame.top,
            frame.right, frame.top + viewfinderView.cornerSize * 2,
            -90, 90.0f, false);
        rightTopPath.close();
        canvas.drawPath(rightTopPath, viewfinderView.paint);

        Path leftBottomPath = new Path();
        leftBottomPath.moveTo(frame.left, frame.bottom - viewfinderView.cornerSize);
        leftBottomPath.lineTo(0, frame.bottom - viewfinderView.cornerSize);
        leftBottomPath.lineTo(0, height);
        leftBottomPath.lineTo(frame.left + viewfinderView.cornerSize, height);
        leftBottomPath.lineTo(frame.left + viewfinderView.cornerSize, frame.bottom);
        leftBottomPath.arcTo(frame.left, frame.bottom - viewfinderView.cornerSize * 2,
            frame.left + viewfinderView.cornerSize * 2, frame.bottom,
            90, 90.0f, false);
        leftBottomPath.close();
        canvas.drawPath(leftBottomPath, viewfinderView.paint);

        Path rightBottomPath = new Path();
        rightBottomPath.moveTo(frame.right - viewfinderView.cornerSize, frame.bottom);
        rightBottomPath.lineTo(frame.right - viewfinderView.cornerSize, height);
        rightBottomPath.lineTo(width, height);
        rightBottomPath.lineTo(width, frame.bottom - viewfinderView.cornerSize);
        rightBottomPath.lineTo(frame.right, frame.bottom - viewfinderView.cornerSize);
        rightBottomPath.arcTo(frame.right - viewfinderView.cornerSize * 2, frame.bottom - viewfinderView.cornerSize * 2,
            frame.right, frame.bottom,
            0.0f, 90.0f, false);
        rightBottomPath.close();
        canvas.drawPath(rightBottomPath, viewfinderView.paint);

        // Fill the mask areas between the corners
        Rect left = new Rect(0, frame.top + viewfinderView.cornerSize, frame.left, frame.bottom - viewfinderView.cornerSize);
        canvas.drawRect(left, viewfinderView.paint);

        Rect top = new Rect(frame.left + viewfinderView.cornerSize, 0, frame.right - viewfinderView.cornerSize, frame.top);
        canvas.drawRect(top, viewfinderView.paint);

        Rect right = new Rect(frame.right, frame.top + viewfinderView.cornerSize, width, frame.bottom - viewfinderView.cornerSize);
        canvas.drawRect(right, viewfinderView.paint);

        Rect bottom = new Rect(frame.left + viewfinderView.cornerSize, frame.bottom, frame.right - viewfinderView.cornerSize, height);
        canvas.drawRect(bottom, viewfinderView.paint);

        // The shared paint is left white and in STROKE style; its color and style are set again at
        // the start of every draw.
        viewfinderView.paint.setColor(Color.WHITE);
        viewfinderView.paint.setStyle(Paint.Style.STROKE);
        // The outline sits one pixel outside the frame, with corner radius cornerSize. This float
        // overload of drawRoundRect needs API 21, which is why draw carries the TargetApi
        // annotation.
        canvas.drawRoundRect(frame.left - 1, frame.top - 1, frame.right + 1, frame.bottom + 1,
                viewfinderView.cornerSize, viewfinderView.cornerSize, viewfinderView.paint);
    }
}
