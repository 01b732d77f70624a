/*
 * Holds the default colors and pixel sizes for drawing a toggle, plus lazily created per-instance
 * state: one paint, points for the off, on and animated toggle positions, and evaluators for color
 * and x offset.
 */
package com.peltelin.driver.gsui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class KfToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    companion object {
        fun getAnimator(view: KfToggleView): ValueAnimator? = view._animator

        fun setAnimator(view: KfToggleView, animator: ValueAnimator) {
            view._animator = animator
        }

        fun getTogglePoint(view: KfToggleView): PointF = view._curAnimTogglePoint

        fun getCurrentColor(view: KfToggleView): Int? = view._currentColor

        fun setCurrentColor(view: KfToggleView, color: Int) {
            view._currentColor = color
        }

        fun getColorEvaluator(view: KfToggleView): ArgbEvaluator = view._colorEvaluator

        /** Puts the knob and the colour where the state says, at once. */
        fun applyStateWithoutAnim(view: KfToggleView) {
            view._curAnimTogglePoint.set(if (view.isSelected) view._toggleOnPoint else view._toggleOffPoint)
            view._currentColor = if (view.isSelected) view._bgColorOn else view._bgColorOff
            view.invalidate()
        }

        /** The knob's off and on places for the view's size: a margin in from each end. */
        fun applySize(view: KfToggleView, width: Int, height: Int) {
            view._toggleRadius = height / 2f - DEFAULT_TOGGLE_MARGIN
            view._toggleOffPoint.set(DEFAULT_TOGGLE_MARGIN + view._toggleRadius, height / 2f)
            view._toggleOnPoint.set(width - DEFAULT_TOGGLE_MARGIN - view._toggleRadius, height / 2f)
            view._toggleSumOffset = view._toggleOnPoint.x - view._toggleOffPoint.x
            applyStateWithoutAnim(view)
        }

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
    internal val _toggleOffPoint: PointF by lazy { PointF() }
    internal val _toggleOnPoint: PointF by lazy { PointF() }
    /**
     * Blends two ARGB colors channel by channel for a fraction between 0 and 1.
     */
    private val _colorEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    private val _toggleXEvaluator: ToggleOffsetEvaluator by lazy { ToggleOffsetEvaluator() }
    private val _curAnimTogglePoint: PointF by lazy { PointF() }

    /** Whether a change of state slides the knob (ToggleStartAnimTask) or jumps. */
    internal var _animToggle = true
    internal var _animDuration = 300L
    internal var _bgColorOn = DEFAULT_BG_COLOR_ON
    internal var _bgColorOff = DEFAULT_BG_COLOR_OFF
    /** The knob's way from off to on, known once the view has its size. */
    internal var _toggleSumOffset: Float? = null
    private var _animator: ValueAnimator? = null
    private var _currentColor: Int? = null
    private var _toggleRadius = 0f

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        post(ToggleStartAnimTask(this))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(ViewSizeRunnable(this))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        _paint.clearShadowLayer()
        _paint.color = _currentColor ?: if (isSelected) _bgColorOn else _bgColorOff
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, _paint)
        _paint.color = if (isSelected) DEFAULT_TOGGLE_COLOR_ON else DEFAULT_TOGGLE_COLOR_OFF
        _paint.setShadowLayer(DEFAULT_TOGGLE_SHADOW_RADIUS.toFloat(), 0f, 0f, DEFAULT_SHADOW_COLOR)
        canvas.drawCircle(_curAnimTogglePoint.x, _curAnimTogglePoint.y, _toggleRadius, _paint)
    }
}
