/*
 * A bottom slide bar for the in-service screen that wraps a SlidingButton inside a frame layout,
 * next to a right-hand image. Styled XML attributes supply the slider and fee texts, colours,
 * sizes and corner radius, and every text setter forwards to the button. setViewListener ties
 * touches on the surrounding layout and slide events from the button to helper objects built
 * around this view. setClickable, setGreyStyle and scheduleReset control when sliding is allowed
 * again.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltelin.driver.R;
import com.peltelin.driver.ui.widget.listener.ConfirmListener;
import com.peltelin.driver.util.helper.SlideHelper;

/**
 * 服务中底部滑动栏
 */
public class SliderBottom extends FrameLayout implements SliderBottomView, SlideHelper.SlideTarget {

    // 常量
    private static final float DEFAULT_TEXT_SIZE = 21;
    /**
     * Fallback corner radius. With 0, setBackgroundResources never clips to rounded corners unless
     * the attribute is given.
     */
    private static final int DEFAULT_OFFSET = 0;

    // UI控件
    SlidingButton slidingButton;
    ImageView rightImage;
    private FrameLayout slideLayout;

    // view参数
    private String sliderText;
    private int sliderTextColor;
    private float sliderTextSize;
    private String feeText;
    private int feeTextColor;
    private float feeTextSize;

    // 状态
    boolean isTouchEnabled;

    // 其它
    float cornerRadius; //圆角像素

    public SliderBottom(Context context) {
        super(context);
        initAttributes(null);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public SliderBottom(Context context, AttributeSet attrs, int defStyle,
                        int defRes) {
        super(context, attrs, defStyle, defRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Every constructor calls this, so the child views are inflated and looked up on each
        // path. The layout must contain sl_button,
        // right_image and sl_layout, because later methods call into those references directly.
        inflate(getContext(), R.layout.slider_bottom_view, this);
        slidingButton = findViewById(R.id.sl_button);
        rightImage = findViewById(R.id.right_image);
        slideLayout = findViewById(R.id.sl_layout);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.SliderBottom);
        // A missing text attribute yields null, which is then passed on to the button's text view.
        sliderText = ta.getString(R.styleable.SliderBottom_sliderText);

        sliderTextColor = ta.getColor(
                R.styleable.SliderBottom_sliderTextColor,
                Color.WHITE);

        // The fallback of 21 is taken as a pixel value, because SlidingButton applies sizes in
        // COMPLEX_UNIT_PX. The fee size uses the same fallback.
        sliderTextSize = ta
                .getDimension(R.styleable.SliderBottom_sliderTextSize,
                        DEFAULT_TEXT_SIZE);

        // Read as a whole-pixel offset, so a fractional dimension is truncated. This value later
        // decides whether rounded outline clipping is applied.
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.SliderBottom_cornerRadius, DEFAULT_OFFSET);

        feeText = ta.getString(R.styleable.SliderBottom_feeText);

        feeTextColor = ta.getColor(R.styleable.SliderBottom_feeTextColor, Color.WHITE);

        feeTextSize = ta.getDimension(R.styleable.SliderBottom_feeTextSize, DEFAULT_TEXT_SIZE);

        ta.recycle();

        //默认内容赋值
        setSliderText(sliderText);
        // Pushes the resolved values into the button, so the XML styling takes effect at
        // construction.
        setSliderTextSize(sliderTextSize);
        setSliderTextColor(sliderTextColor);
        setFeeText(feeText);
        setFeeTextSize(feeTextSize);
        setFeeTextColor(feeTextColor);

        //其余布局调整
        slidingButton.setGravity(Gravity.CENTER);
        setForegroundGravity(Gravity.CENTER);
    }

    /**
     * Scales the right image by the same factor on both axes. For example, 0.5 draws it at half
     * size around its pivot without changing its layout bounds.
     */
    final void setRightWidth(float scale) {
        rightImage.setScaleX(scale);
        rightImage.setScaleY(scale);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    // 滑动按钮

    /**
     * 设置滑动按钮文字
     */
    @Override
    public void setSliderText(String text) {
        slidingButton.setSliderText(text);
    }

    /**
     * 设置文字大小
     */
    @Override
    public void setSliderTextSize(float textSize) {
        slidingButton.setSliderTextSize(textSize);
    }

    /**
     * 设置滑动文字颜色
     */
    @Override
    public void setSliderTextColor(int textColor) {
        slidingButton.setSliderTextColor(textColor);
    }

    /**
     * 设置费用文字
     */
    @Override
    public void setFeeText(String text) {
        slidingButton.setFeeText(text);
    }

    @Override
    public void setFeeTextSize(float feeTextSize) {
        slidingButton.setFeeTextSize(feeTextSize);
    }

    @Override
    public void setFeeTextColor(int color) {
        slidingButton.setFeeTextColor(color);
    }

    /** The label's colour on the left and the fee's on the right. */
    public void setSliderColors(int colorLeft, int colorRight) {
        setSliderTextColor(colorLeft);
        setFeeTextColor(colorRight);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        slidingButton.setFeeTextVisible(visible);
    }

    /**
     * 设置是否可以点击
     */
    @Override
    public void setClickable(boolean isValid) {
        // Replaces View.setClickable rather than calling it. Enabling first resets the button to
        // its start position and clears its gesture state, then the button and its container are
        // enabled or disabled together.
        if (isValid) {
            slidingButton.reset();
        }

        slidingButton.setEnabled(isValid);
        slideLayout.setEnabled(isValid);
    }

    /**
     * 设置监听
     */
    @Override
    public void setViewListener(ConfirmListener listener) {
        // Each call creates a new touch listener and slide callback, replacing any earlier ones.
        // Both receive this view.
        slideLayout.setOnTouchListener(new SliderTouchListener(this));

        slidingButton.setListener(new SliderSlideCallback(this, listener));
    }

    /**
     * 一秒后执行重置任务
     */
    final void scheduleReset() {
        // The Handler is bound to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. SliderEnableTask then runs on that thread after 1000
        // ms.
        Handler handler = new Handler();
        handler.postDelayed(new SliderEnableTask(this), 1000);
    }

    @Override
    public boolean isSlidingEnabled() {
        return slidingButton.isEnabled();
    }

    @Override
    public void setBackgroundResources(int shadowResId, int resId) {
        slidingButton.setBackgroundResource(shadowResId);
        slideLayout.setBackgroundResource(resId);

        //如果字段不为0，就设置布局圆角
        if (cornerRadius > 0) {
            // Outline clipping applies only when a positive corner radius was set.
            // SliderCornerOutline receives this view.
            slideLayout.setOutlineProvider(new SliderCornerOutline(this));
            slideLayout.setClipToOutline(true);
        }
    }

    /**
     * 设置灰色模式
     */
    public void setGreyStyle(boolean isGreason) {
        if (isGreason) {
            // Grey mode dims the container to 20% opacity and disables sliding. Leaving grey mode
            // restores full opacity and re-enables sliding, which also resets the button.
            slideLayout.setAlpha(0.2f);
        } else {
            slideLayout.setAlpha(1f);
        }

        boolean isEnable = !isGreason;
        setClickable(isEnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so none pass through to views behind the
        // bar.
        return true;
    }

    /**
     * A ConfirmListener whose confirm is named onSliderFull.
     */
    public interface SliderBottomListener extends ConfirmListener {
        void onSliderFull();

        @Override
        default void onConfirm() {
            onSliderFull();
        }
    }
}
