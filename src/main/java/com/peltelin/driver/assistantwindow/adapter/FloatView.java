/*
 * Draggable floating ball that opens the assistant page on click and moves its Host window as the
 * finger drags. On release it snaps to the nearer horizontal screen edge, and a ValueAnimator with
 * PositionUpdateListener moves the Host on each frame. Icon animations (shrink, shake, grow,
 * pulse) hand this view to small listener classes, and RunningAnimatorTracker records the running
 * pulse in runningAnimator.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.assistantwindow.AssistantWindowState.StateListener;
import com.peltelin.driver.assistantwindow.FlavorAssistantWindow;
import com.peltelin.driver.sdk.util.AssistantPageLauncher;
import com.peltelin.driver.sdk.widget.KfTextView;
import com.peltelin.driver.util.ScreenUtils;
import com.peltelin.driver.util.StatusBarUtil;

/**
 * 说明：悬浮球的显示
 */
class FloatView extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, StateListener {

    private static final String LOG_TAG = "FloatView -> ";

    /**
     * SHRINK_SCALE and PULSE_SCALE are both 0.856, so a pulse swings the icon between full size
     * and the shrunk size.
     */
    private static final float SHRINK_SCALE = 0.856F;
    private static final float PULSE_SCALE = 0.856F;
    private static final float NORMAL_SCALE = 1.0F;
    private static final int FAST_ANIM_DURATION = 300;
    private static final int SHAKE_DURATION = 40;
    private static final int SLOW_ANIM_DURATION = 700;

    /**
     * Owns the on-screen position: every drag and snap goes through moveTo, and
     * PositionUpdateListener reaches it through this package-private field.
     */
    @NonNull
    final Host host;

    private final int contextDimension;
    private final int screenWidth;
    /**
     * Scaled touch slop in pixels, measured from the press point, so slow drift still cancels a
     * click once it adds up to this distance on either axis.
     */
    private final int touchSlop;

    private final int viewWidth;
    private final int viewHeight;

    @StateListener.StateFlag
    private int viewState;

    private final ImageView backgroundView;
    private final ImageView iconView;
    private final KfTextView messageView;
    private final KfTextView titleView;

    /**
     * Package-private so RunningAnimatorTracker can set it when a pulse starts and clear it when
     * it ends.
     */
    Animator runningAnimator;

    /**
     * down* keep the press point for the slop test; last* keep the previous event so each move
     * applies only the new delta.
     */
    float downRawX;
    float downRawY;
    float lastRawX;
    float lastRawY;

    boolean isClickCandidate;
    /**
     * Edge X picked on release and read by snapToEdge as the animation's end value.
     */
    int targetX;

    FloatView(@NonNull Context context, @NonNull Host host) {
        super(context);

        ViewConfiguration vc = ViewConfiguration.get(context);
        this.host = host;
        touchSlop = vc.getScaledTouchSlop();
        contextDimension = StatusBarUtil.getStatusBarHeight(context);
        screenWidth = ScreenUtils.getScreenWidth();
        viewWidth = FlavorAssistantWindow.getFloatViewWidth(context);
        viewHeight = FlavorAssistantWindow.getFloatViewHeight(context);

        LayoutInflater.from(context).inflate(R.layout.layout_float_window, this, true);

        titleView = findViewById(com.didi.zxing.R.id.tv_title);
        messageView = findViewById(com.didi.zxing.R.id.tv_msg);
        backgroundView = findViewById(R.id.iv_bg);
        iconView = findViewById(R.id.iv_icon);

        // The icon starts shrunk, so shrinkIcon does nothing at first and shrinkThenShake goes
        // straight to shaking until growIcon has enlarged it.
        iconView.setScaleX(SHRINK_SCALE);
        iconView.setScaleY(SHRINK_SCALE);

        // onTouch returns true for DOWN, which keeps the view's own click handling from seeing the
        // gesture, so ACTION_UP calls performClick itself.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        super.onDetachedFromWindow();
    }

    private void stopAnimations() {
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @UiThread
    @Override
    public void onStateChanged(@StateListener.StateFlag int currentState) {
        LoggerFacade.getInstance().info(LOG_TAG + "onStateChanged: " + currentState);
    }

    /**
     * Animates both icon scales from their current values to SHRINK_SCALE over 300 ms, with
     * FloatViewAnimatorListener on the set; only scaleX is compared, so nothing runs when it already
     * equals SHRINK_SCALE.
     */
    private void shrinkIcon() {
        stopAnimations();
        if (iconView.getScaleX() != SHRINK_SCALE) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(iconView, "scaleX",
                    iconView.getScaleX(), SHRINK_SCALE);
            anim1.setDuration(FAST_ANIM_DURATION);

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iconView, "scaleY",
                    iconView.getScaleY(), SHRINK_SCALE);
            anim2.setDuration(FAST_ANIM_DURATION);

            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(FAST_ANIM_DURATION);
            animSet.playTogether(anim1, anim2);
            animSet.addListener(new FloatViewAnimatorListener(this));
            animSet.start();
        }
    }

    /**
     * Same shrink as shrinkIcon but with FloatViewFinishListener attached; when the icon is
     * already shrunk it calls shakeIcon directly.
     */
    private void shrinkThenShake() {
        stopAnimations();
        if (iconView.getScaleX() != SHRINK_SCALE) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(iconView, "scaleX",
                    iconView.getScaleX(), SHRINK_SCALE);
            anim1.setDuration(FAST_ANIM_DURATION);

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iconView, "scaleY",
                    iconView.getScaleY(), SHRINK_SCALE);
            anim2.setDuration(FAST_ANIM_DURATION);

            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(FAST_ANIM_DURATION);
            animSet.playTogether(anim1, anim2);
            animSet.addListener(new FloatViewFinishListener(this));
            animSet.start();
        } else {
            shakeIcon();
        }
    }

    /**
     * Icon and background swing on translationX between -4 and +4 px, reversing every 40 ms with
     * infinite repeats, so the set never ends by itself; FloatViewAnimatorSetListener receives the
     * set.
     */
    final void shakeIcon() {
        float shakeGap = 4F;
        ObjectAnimator shakeAnim1 = ObjectAnimator.ofFloat(iconView, "translationX", -shakeGap, shakeGap);
        shakeAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        shakeAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        shakeAnim1.setDuration(SHAKE_DURATION);

        ObjectAnimator shakeAnim2 = ObjectAnimator.ofFloat(backgroundView, "translationX", -shakeGap, shakeGap);
        shakeAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        shakeAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        shakeAnim2.setDuration(SHAKE_DURATION);

        AnimatorSet alphaAnim = new AnimatorSet();
        alphaAnim.setDuration(SHAKE_DURATION);
        alphaAnim.playTogether(shakeAnim1, shakeAnim2);
        alphaAnim.addListener(new FloatViewAnimatorSetListener(this, alphaAnim));
        alphaAnim.start();
    }

    /**
     * Grows the icon to full size over 700 ms with ease-in-out and FloatViewDetachListener
     * attached; an icon already at 1.0 goes straight to pulseIcon.
     */
    private void growIcon() {
        stopAnimations();
        if (iconView.getScaleX() != NORMAL_SCALE) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(iconView, "scaleX",
                    iconView.getScaleX(), NORMAL_SCALE);
            anim1.setDuration(SLOW_ANIM_DURATION);
            anim1.setInterpolator(new AccelerateDecelerateInterpolator());

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iconView, "scaleY",
                    iconView.getScaleY(), NORMAL_SCALE);
            anim2.setDuration(SLOW_ANIM_DURATION);
            anim2.setInterpolator(new AccelerateDecelerateInterpolator());

            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(SLOW_ANIM_DURATION);
            animSet.playTogether(anim1, anim2);
            animSet.addListener(new FloatViewDetachListener(this));
            animSet.start();
        } else {
            pulseIcon();
        }
    }

    /**
     * Scales from 1.0 to 0.856 and back every 700 ms without end; RunningAnimatorTracker keeps
     * this set in runningAnimator while it runs.
     */
    final void pulseIcon() {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(iconView, "scaleX",
                NORMAL_SCALE, PULSE_SCALE);
        anim1.setRepeatMode(ObjectAnimator.REVERSE);
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        anim1.setDuration(SLOW_ANIM_DURATION);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(iconView, "scaleY",
                NORMAL_SCALE, PULSE_SCALE);
        anim2.setRepeatMode(ObjectAnimator.REVERSE);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setDuration(SLOW_ANIM_DURATION);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(SLOW_ANIM_DURATION);
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new RunningAnimatorTracker(this, animSet));
        animSet.start();
    }

    /**
     * Reached from the performClick call that onTouch makes on ACTION_UP.
     */
    @Override
    public void onClick(View v) {
        AssistantPageLauncher.openAssistantPage(getContext());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            // Claiming DOWN is what lets the following MOVE and UP events reach this listener;
            // every press starts as a click candidate.
            case MotionEvent.ACTION_DOWN: {
                lastRawX = event.getRawX();
                downRawX = lastRawX;
                lastRawY = event.getRawY();
                downRawY = lastRawY;
                isClickCandidate = true;
                consumed = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (Math.abs(event.getRawX() - downRawX) >= touchSlop
                        || Math.abs(event.getRawY() - downRawY) >= touchSlop) {
                    isClickCandidate = false;
                }
                // The move uses the delta since the previous event: raw X going from 100 to 112
                // with host X 50 moves the host to 62.
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                host.moveTo((int) (host.getX() + dx), (int) (host.getY() + dy));
                consumed = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A press that never left the slop area is treated as a click, but the snap below
                // still runs.
                if (isClickCandidate) {
                    performClick();
                }
                // Decide target position of X axis
                if (host.getX() + getMeasuredWidth() / 2 >= screenWidth / 2) {
                    targetX = screenWidth - getMeasuredWidth() - 0;
                } else {
                    targetX = 0;
                }
                // Save position of host
                host.moveTo(host.getX(), host.getY());
                // Start the animation of snapping to edge
                snapToEdge();
                consumed = !isClickCandidate;
                break;
            }
        }
        return consumed;
    }

    /**
     * Animates host X from its current value to targetX, with the duration in milliseconds equal
     * to the distance in pixels, so 300 px take 300 ms.
     */
    private void snapToEdge() {
        ValueAnimator anim = ValueAnimator.ofInt(host.getX(), targetX)
                .setDuration(Math.abs(host.getX() - targetX));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setTarget(this);
        anim.addUpdateListener(new PositionUpdateListener(this));
        anim.start();
    }

    /**
     * Position contract for the window holding this view: getX and getY read back what moveTo
     * sets.
     */
    public interface Host {
        int getX();

        void moveTo(int x, int y);

        int getY();
    }
}
