/*
 * The draggable part of the slide bar, showing a slider text and an optional fee text and moving
 * horizontally as the finger drags. A gesture counts only after a down lands on the button, which
 * is recorded in touchDown. handleTouch then tracks the start x, moves the button and reports
 * progress during the drag, and on release either animates the button off the end or returns it.
 * OnSlideListener receives the progress, completion and end callbacks, and reset restores the idle
 * state.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * 服务中底部栏的滑动按钮
 */
public class SlidingButton extends LinearLayout implements SliderFeeView {
    /**
     * Used twice: a release compares the drag with this share of the parent's width, while
     * moveSlider measures progress and completion against this share of the button's own width.
     */
    private static final float DRAG_THRESHOLD_RATIO = 0.4f;

    private TextView sliderTextView;
    OnSlideListener listener;
    private TextView feeTextView;

    // 状态
    private boolean touchDown = false;
    /**
     * X of the down event seen in handleTouch. All drag distances are measured from it, and reset
     * clears it to 0.
     */
    private float touchStartX = 0;

    // 抬手未达阈值时是否以动画归位
    private boolean keepOnFinish;

    public SlidingButton(Context context) {
        super(context);
        initViews();
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.sliding_button_view, this);
        sliderTextView = (TextView) findViewById(R.id.slider_text_view);
        feeTextView = (TextView) findViewById(R.id.fee_text_view);
        // The fee text starts hidden until setFeeTextVisible(true) is called.
        setFeeTextVisible(false);
    }

    @Override
    public void setSliderText(String text) {
        sliderTextView.setText(text);
    }

    @Override
    public void setSliderTextSize(float textSize) {
        // Sizes are applied as raw pixels, matching the dimension values SliderBottom reads from
        // attributes.
        sliderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setSliderTextColor(int textColor) {
        sliderTextView.setTextColor(textColor);
    }

    @Override
    public void setFeeText(String text) {
        feeTextView.setText(text);
    }

    @Override
    public void setFeeTextSize(float feeTextSize) {
        feeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, feeTextSize);
    }

    @Override
    public void setFeeTextColor(int color) {
        feeTextView.setTextColor(color);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden fee text takes no layout space.
        feeTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only records that a down landed on the button. Returning false leaves the gesture
        // unconsumed so the parent can handle it, and handleTouch acts only once this flag is set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }
        return false;
    }

    public void setListener(OnSlideListener listener) {
        // Defaults keepOnFinish to false, so a short drag snaps back at once through reset instead
        // of animating.
        setListener(listener, false);
    }

    public void setListener(OnSlideListener listener, boolean keepOnFinish) {
        this.listener = listener;
        this.keepOnFinish = keepOnFinish;
    }

    /**
     * 点击的情况处理
     * 手指按下
     * 手指抬起
     * 手指移动
     * @param event 手指事件
     */
    public void handleTouch(MotionEvent event) {
        // Events before a down on the button, or after reset, are ignored.
        if (!touchDown) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // 拖动超过threshold则触发，否则按钮归位
            int distance = (int) (event.getX() - touchStartX);
            // Example: with a parent 1000 px wide the threshold is 400. A release 450 px right of
            // the start animates to the end, while one at 300 px returns the button and reports
            // onSlideEnd. onSlideEnd is called only on this short-drag path and on cancel.
            if (distance > ((View) getParent()).getWidth() * DRAG_THRESHOLD_RATIO) {
                animateToEnd(event);
            } else {
                if (keepOnFinish) {
                    animateBack(event);
                } else {
                    reset();
                }

                listener.onSlideEnd();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            reset();
            listener.onSlideEnd();
        } else {
            // Every action other than down, up and cancel, including move, updates the drag
            // position.
            moveSlider(event);
        }
    }

    /**
     * 设置滑块移动
     */
    public void moveSlider(MotionEvent event) {
        int distance = (int) (event.getX() - touchStartX);
        // Leftward drags are ignored, so the button never moves left of its start.
        if (distance > 0) {
            setTranslationX(distance);
            // Example: for a button 500 px wide the reference is 200, so a 100 px drag reports
            // progress 0.5. From 200 px on, every move event also calls onSlideComplete, which can
            // happen more than once per gesture.
            float progress = distance / (DRAG_THRESHOLD_RATIO * getWidth());
            listener.onSlideProgress(progress);
            if (distance >= (int) (DRAG_THRESHOLD_RATIO * getWidth())) {
                listener.onSlideComplete();
            }
        }
    }

    private void animateBack(MotionEvent event) {
        // Animates from the current drag offset back to 0, with EmptyAnimatorListener attached
        // for this button.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationX", event.getX() - touchStartX, 0);
        anim.addListener(new EmptyAnimatorListener(this));
        anim.start();
    }

    private void animateToEnd(MotionEvent event) {
        // translatex == 父容器宽度 + 自身按钮宽度
        float translatex = ((View) getParent()).getWidth() + getWidth();
        // Starting at the current drag offset avoids a jump. Ending at the parent's width plus the
        // button's own width carries the button beyond the parent's right edge.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationX", event.getX() - touchStartX, translatex); //带过渡
        anim.addListener(new SlidingButtonEndListener(this));
        anim.start();
    }

    /**
     * 重置
     */
    public void reset() {
        // Clearing touchDown means the next gesture needs a fresh down on the button before
        // handleTouch reacts.
        setTranslationX(0);
        touchDown = false;
        touchStartX = 0;
    }

    /**
     * Progress and completion come from moveSlider, and onSlideEnd comes from a release below the
     * threshold or a cancelled gesture. Nothing in this class calls onSlideStart.
     */
    interface OnSlideListener {
        void onSlideEnd();

        default void onSlideStart() {
        }

        void onSlideProgress(float progress);

        void onSlideComplete();

        /**
         * The release went past the threshold and the button has animated off the end.
         */
        void onSlideAccepted();
    }
}
