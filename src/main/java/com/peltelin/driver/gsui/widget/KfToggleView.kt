/*
 * Holds the default colors and pixel sizes for drawing a toggle, plus lazily created per-instance
 * state: one paint, points for the off, on and animated toggle positions, and evaluators for color
 * and x offset.
 */
package com.peltelin.driver.gsui.widget

import android.animation.ArgbEvaluator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.TypedValue

class KfToggleView {
    companion object {
        /**
         * Each color is parsed once, on first access, and shared by all instances.
         */
        private val DEFAULT_BG_COLOR_OFF by lazy { Color.parseColor("#D8D8D8") }
        private val DEFAULT_BG_COLOR_ON by lazy { Color.parseColor("#7F00FF") }
        private val DEFAULT_SHADOW_COLOR by lazy { Color.parseColor("#CFCFCF") }
        private val DEFAULT_TOGGLE_COLOR_OFF by lazy { Color.parseColor("#FFFFFF") }
        private val DEFAULT_TOGGLE_COLOR_ON by lazy { Color.parseColor("#FFFFFF") }

        /**
         * Converts 4.5 dp using the system display metrics and truncates, so density 2.0 gives 9
         * px.
         */
        private val DEFAULT_TOGGLE_MARGIN by lazy {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.5f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        /**
         * 3 dp truncated to whole pixels; density 2.0 gives 6 px.
         */
        private val DEFAULT_TOGGLE_SHADOW_RADIUS by lazy {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                Resources.getSystem().displayMetrics
            ).toInt().toInt()
        }
    }

    private val _paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }
    private val _toggleOffPoint: PointF by lazy { PointF() }
    private val _toggleOnPoint: PointF by lazy { PointF() }
    /**
     * Blends two ARGB colors channel by channel for a fraction between 0 and 1.
     */
    private val _colorEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    private val _toggleXEvaluator: ToggleOffsetEvaluator by lazy { ToggleOffsetEvaluator() }
    private val _curAnimTogglePoint: PointF by lazy { PointF() }


}
