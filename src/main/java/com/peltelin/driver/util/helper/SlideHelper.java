/*
 * Turns sliding on or off for a slide bar (SlideTarget) or for a view that holds one
 * (SlideListener). attach readies a bar when its view is attached, update re-enables sliding
 * after the holder has shown new data.
 */
package com.peltelin.driver.util.helper;

public class SlideHelper {
    private final SlideTarget target;
    private final SlideListener listener;

    public SlideHelper(SlideTarget target) {
        this.target = target;
        this.listener = null;
    }

    public SlideHelper(SlideListener listener) {
        this.target = null;
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        if (target != null) {
            target.setClickable(enabled);
        }
        if (listener != null) {
            listener.setSlideEnabled(enabled);
        }
    }

    public void attach() {
        setEnabled(true);
    }

    public void update() {
        setEnabled(true);
    }

    public interface SlideTarget {
        boolean isSlidingEnabled();

        void setClickable(boolean clickable);

        void setBackgroundResources(int shadowResId, int resId);
    }

    public interface SlideListener {
        void setSlideEnabled(boolean enabled);
    }
}
