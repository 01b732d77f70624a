/*
 * Follows pinch gestures on a view and reports them to its listener, with the scale factor
 * counted from the start of the gesture (1 at the start).
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

class ScaleDetector {

    /**
     * The listener reads scale through this interface: getScaleFactor gives the factor counted
     * from the start of the current gesture.
     */
    interface Detector {
        float getScaleFactor();

        interface Listener {
            boolean onScale(Detector detector);

            boolean onScaleBegin(Detector detector);

            void onScaleEnd(Detector detector);
        }
    }

    private final ScaleGestureDetector gestures;

    ScaleDetector(Context context, Detector.Listener listener) {
        gestures = new ScaleGestureDetector(context, new Gesture(listener));
    }

    /**
     * The view must pass its touch events here for pinches to be seen; the result is the platform
     * detector's answer.
     */
    boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    private static class Gesture implements ScaleGestureDetector.OnScaleGestureListener, Detector {
        private final Detector.Listener listener;
        private float scaleFactor = 1f;

        Gesture(Detector.Listener listener) {
            this.listener = listener;
        }

        @Override
        public float getScaleFactor() {
            return scaleFactor;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The platform factor is relative to the previous event, so multiplying gives the
            // total since the gesture began: 1.1 then 1.2 gives 1.32. Returning true lets each
            // event become the next baseline, and the listener's return value is ignored.
            scaleFactor *= detector.getScaleFactor();
            listener.onScale(this);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Resetting to 1 makes each gesture count from its own start; the listener's answer
            // decides whether the gesture is followed.
            scaleFactor = 1f;
            return listener.onScaleBegin(this);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            listener.onScaleEnd(this);
        }
    }
}
