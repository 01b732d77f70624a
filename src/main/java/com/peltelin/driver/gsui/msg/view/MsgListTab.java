/*
 * Tab strip that draws a rounded, horizontally graded bar along the bottom edge for the span the
 * base strip passes to drawCustom. Colours and dp sizes are converted once in initView. Each draw
 * rebuilds the gradient for the current left and right bounds.
 */
package com.peltelin.driver.gsui.msg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.peltelin.driver.ui.PagerSlidingTabStrip;
import com.peltelin.driver.util.ScreenUtils;

public class MsgListTab extends PagerSlidingTabStrip implements PagerSlidingTabStrip.DrawCallback {
    
    private static final int GRADIENT_WIDTH_DP = 50;
    private static final int GRADIENT_HEIGHT_DP = 4;
    private static final int CORNER_RADIUS_DP = 7;
    
    // 渐变色配置
    private static final String COLOR_START = "#ff5303";
    private static final String COLOR_END = "#ff9143";
    
    private Paint paint;
    private RectF rect;
    private LinearGradient gradient;
    
    private int colorStart;
    private int colorEnd;
    private int gradientWidth;   // 渐变色实际绘制宽度，像素
    private int gradientHeight;  // 渐变色实际绘制高度，像素
    private int cornerRadius;    // 渐变色实际绘制圆角，像素
    
    public MsgListTab(Context context) {
        this(context, null);
    }
    
    public MsgListTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        setUseGlobleLayoutListener(false);
        
        colorStart = Color.parseColor(COLOR_START);
        colorEnd = Color.parseColor(COLOR_END);
        // Sizes are converted from dp to pixels once at construction, not on every draw.
        gradientWidth = ScreenUtils.dp2px(GRADIENT_WIDTH_DP);
        gradientHeight = ScreenUtils.dp2px(GRADIENT_HEIGHT_DP);
        cornerRadius = ScreenUtils.dp2px(CORNER_RADIUS_DP);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        
        // Registered last, after paint and rect exist, so once this runs the paint check in
        // drawCustom passes.
        setDrawCustomCallBack(this);
    }
    
    @Override
    public void drawCustom(Canvas canvas, float left, float right, int height) {
        if (paint == null) {
            return; // 防止未初始化时崩溃
        }
        // 计算渐变色绘制区域的左右坐标，使其在 left 与 right 之间居中
        float centerX = left + (right - left) / 2;
        // gradientWidth / 2 is integer division; for left 100, right 300 and width 150, centerX is
        // 200, startX 125 and endX 275, so the bar is centred.
        float startX = centerX - gradientWidth / 2;
        float endX = startX + gradientWidth;
        
        // 创建新的渐变对象（因为 left/right 变化）
        gradient = new LinearGradient(startX, 0, endX, gradientHeight, new int[]{colorStart, colorEnd}, null, Shader.TileMode.CLAMP);
        
        paint.setShader(gradient);
        
        // The bar hugs the bottom edge: with height 120 and gradientHeight 12, it spans y 108 to
        // 120.
        float top = height - gradientHeight;
        rect.set(startX, top, endX, height);
        // The same cornerRadius is used for both the x and y radii.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
