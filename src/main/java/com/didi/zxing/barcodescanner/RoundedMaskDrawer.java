/*
 * Paints maskColor into the two top corners of the ViewfinderView that fall outside a rounded
 * rectangle of radius cornerRadius; the bottom corners stay square and unpainted.
 */
package com.didi.zxing.barcodescanner;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

class RoundedMaskDrawer implements ViewfinderView.Drawer {

    final ViewfinderView viewfinderView;

    RoundedMaskDrawer(ViewfinderView viewfinderView){
        this.viewfinderView = viewfinderView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void draw(Canvas canvas) {
        // The path is built once from the view size at the first draw, cached in
        // viewfinderView.maskPath and reused on later draws.
        if (viewfinderView.maskPath == null) {
            viewfinderView.maskPath = new Path();
            RectF cornerRect = new RectF(0, 0, viewfinderView.getWidth(), viewfinderView.getHeight());
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top two corners are rounded.
            viewfinderView.maskPath.addRoundRect(cornerRect,
                new float[] {viewfinderView.cornerRadius, viewfinderView.cornerRadius,
                             viewfinderView.cornerRadius, viewfinderView.cornerRadius,
                             0, 0, 0, 0}, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipRect(0, 0, viewfinderView.getWidth(), viewfinderView.getHeight());
        // Clipping by difference leaves only the pixels between the view edge and the rounded
        // outline, so drawColor fills just those corner wedges; restore then drops the clip.
        canvas.clipPath(viewfinderView.maskPath, Region.Op.DIFFERENCE);
        canvas.drawColor(viewfinderView.maskColor);
        canvas.restore();
    }
}
