/*
 * Width and height pair whose operations return new instances: rotation, integer scaling and
 * aspect-preserving fits, with ordering by area.
 */
package com.didi.zxing.barcodescanner;

import androidx.annotation.NonNull;

public class Size2 implements Comparable {
    public int width;
    public int height;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareArea((Size2) o);
    }

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size2 rotate() {
        return new Size2(height, width);
    }

    /**
     * Multiplies before dividing and truncates, so 640x480 scaled by 2/3 gives 426x320.
     */
    public Size2 scale(int num, int denom) {
        return new Size2(width * num / denom, height * num / denom);
    }

    /**
     * Keeps the aspect ratio and fills the other size's width or height without exceeding either,
     * comparing ratios by cross-multiplying; 1600x900 inside 1000x1000 gives 1000x562.
     */
    public Size2 fitInside(Size2 other) {
        int newHeight;
        int newWidth;

        if ((width * other.height) >= (other.width * height)) {
            newWidth = other.width;
            newHeight = (newWidth * height / width);
        } else {
            newHeight = other.height;
            newWidth = (newHeight * width / height);
        }
        return new Size2(newWidth, newHeight);
    }

    /**
     * Covers the other size while keeping the aspect ratio; 1600x900 outside 1000x1000 gives
     * 1777x1000. A zero width or height here causes a division by zero.
     */
    public Size2 fitOutside(Size2 other) {
        int newHeight;
        int newWidth;

        if ((width * other.height) <= (other.width * height)) {
            newWidth = other.width;
            newHeight = (newWidth * height / width);
        } else {
            newHeight = other.height;
            newWidth = (newHeight * width / height);
        }
        return new Size2(newWidth, newHeight);
    }


    public boolean fitsWithin(Size2 other) {
        return width <= other.width && height <= other.height;
    }


    /**
     * Orders by area only, so 2x8 and 4x4 compare as 0 while equals reports them as different.
     * compareTo delegates here after a cast, so a non-Size2 argument throws ClassCastException.
     */
    public int compareArea(@NonNull Size2 other) {
        int area = height * width;
        int otherArea = other.height * other.width;
        if (otherArea < area) {
            return 1;
        } else if (otherArea > area) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return ""+width+"x"+height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Size2 size2 = (Size2) o;

        return width == size2.width && height == size2.height;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        return result;
    }

}
