/*
 * Moves a KfToggleView's knob toward the on or off position for its current selected state. Any
 * running animator is paused first. When animation is enabled and the view has been measured, a linear ValueAnimator writes the
 * knob x and a blended background color back into the view each frame and requests a redraw.
 * Otherwise the final state is applied at once.
 */
package com.peltelin.driver.gsui.widget

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

internal class ToggleStartAnimTask(private val view: KfToggleView) : Runnable {
    override fun run() {
        //如果正在播放动画则暂停
        val animator = KfToggleView.getAnimator(view)
        if (animator?.isRunning == true) {
            animator.pause()
        }

        if (view._animToggle && view._toggleSumOffset != null) { //如果设置为播放动画
            val startColor: Int?
            val endColor: Int
            val current = KfToggleView.getTogglePoint(view).x
            val end: Float
            val totalDis: Float
            if (view.isSelected) { //view处于选中状态
                startColor = KfToggleView.getCurrentColor(view)
                end = view._toggleOnPoint.x
                totalDis = end - current
                endColor = view._bgColorOn //view选中时的背景颜色
            } else { //如果view处于关闭状态
                startColor = KfToggleView.getCurrentColor(view)
                end = view._toggleOffPoint.x
                totalDis = current - end
                endColor = view._bgColorOff //view关闭时的背景颜色
            }

            val valueAnimator = ValueAnimator.ofFloat(current, end)
            // Storing the animator on the view lets the next run find and pause it.
            KfToggleView.setAnimator(view, valueAnimator)
            valueAnimator.interpolator = LinearInterpolator()
            // Duration scales with the distance left: with _animDuration 300, _toggleSumOffset 100
            // and the knob 40 away, this gives 120 ms. _toggleSumOffset must be non-null here.
            valueAnimator.duration = (view._animDuration * (totalDis / view._toggleSumOffset!!)).toLong()
            valueAnimator.addUpdateListener { animation ->
                val point = KfToggleView.getTogglePoint(view)
                point.x = animation.animatedValue as Float
                var curColor = endColor
                // Without a known start color, every frame shows the end color.
                if (startColor != null) {
                    curColor = KfToggleView.getColorEvaluator(view).evaluate(animation.animatedFraction, startColor, endColor) as Int
                }
                KfToggleView.setCurrentColor(view, curColor)
                view.postInvalidate()
            }
            valueAnimator.start()
        } else {
            KfToggleView.applyStateWithoutAnim(view)
        }
    }

}
