/*
 * Shows a changing line of text by keeping two TextViews from the inflated layout and swapping
 * between them on every setText call. The parity of flipCount picks which view is current. The
 * current view slides up and fades out while the other one takes the new text and slides in from
 * below, both over 500 ms. Only translationY and alpha are animated, so the layout itself never
 * moves.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class VerticalSlidingView extends LinearLayout {
    /**
     * Offset in pixels below the resting position where an incoming view starts, since
     * translationY is measured in pixels.
     */
    private static final float slideInDistance = 100;
    /**
     * Negative, so an outgoing view moves 100 px up while it fades.
     */
    private static final float slideOutDistance = -100;
    private static final long animationDuration = 500;
    private TextView textViewOne;
    private TextView textViewTwo;
    /**
     * Even means textViewOne is current and odd means textViewTwo is. After Integer.MAX_VALUE,
     * which is odd, it wraps to Integer.MIN_VALUE, which is even in Java, so the views keep
     * alternating.
     */
    private int flipCount = 0;

    public VerticalSlidingView(Context context) {
        super(context);
        init();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. If the layout lacks text_view_one or text_view_two,
     * findViewById returns null and the field stays null.
     */
    private void init() {
        inflate(getContext(), R.layout.vertical_sliding_layout, this);
        textViewOne = (TextView) findViewById(R.id.text_view_one);
        textViewTwo = (TextView) findViewById(R.id.text_view_two);
    }

    public void setText(String text) {
        // 两个TextView交替：当前的向上滑出，另一个显示新文字并从下方滑入
        if (flipCount % 2 == 0) {
            flipCount++;
            slideOut(textViewOne);
            textViewTwo.setText(text);
            slideIn(textViewTwo);
        } else {
            flipCount++;
            slideOut(textViewTwo);
            textViewOne.setText(text);
            slideIn(textViewOne);
        }
    }

    private void slideIn(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", slideInDistance, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(animator1);
        builder.with(animator2);
        animatorSet.setDuration(animationDuration);
        // Made visible before starting because slideOut only drops alpha to 0 and never changes
        // visibility.
        view.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    private void slideOut(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, slideOutDistance);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(animator1);
        builder.with(animator2);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }
}
