/*
 * The toggle knob's x offset part of the way between two places.
 */
package com.peltelin.driver.gsui.widget

import android.animation.TypeEvaluator

internal class ToggleOffsetEvaluator : TypeEvaluator<Float> {
    override fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float =
        startValue + (endValue - startValue) * fraction
}
