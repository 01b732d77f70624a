/*
 * A FrameLayout that holds one QrCodeGuideView and lets the user drag it with a ViewDragHelper
 * driven by a DragCallback. Touch events flow from onInterceptTouchEvent and onTouchEvent into the
 * helper, and computeScroll keeps any settle animation running frame by frame. guideIndex tracks
 * the guide's child position on every add, remove and inflate, so getChildDrawingOrder can draw it
 * last, on top of its siblings. attachTo places the whole layout over a parent at full size with
 * optional margins, and two listener interfaces carry position and attach/detach events with a
 * direction.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.peltelin.driver.ui.QrCodeGuideView;

/**
 * 自定义View拖动的ViewGroup
 */
public class QrFloatDragLayout extends FrameLayout {

    // ===== DRAG_DIRECTION =====
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    /**
     * Marks int parameters that carry DIRECTION_LEFT or DIRECTION_RIGHT.
     */
    @interface DragDirection {
    }

    private final static int DRAG_DURATION_MS = 3400;

    ViewDragHelper dragHelper;

    // 拖动的child
    QrCodeGuideView guideView;
    /**
     * -1 means the guide has not been found among the children, and then default drawing order
     * applies.
     */
    private int guideIndex = -1;

    OnChildLocChangeListener locChangeListener;
    OnChildStateChangeListener stateChangeListener;

    // 支持边界检查
    boolean allowCheckBorder = false;
    // 是否支持自动到两边
    boolean allowStickyBorder = true;
    /**
     * Starts on the left side; allowCheckBorder starts off and allowStickyBorder starts on.
     */
    int currentDirection = DIRECTION_LEFT;


    public QrFloatDragLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public QrFloatDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrFloatDragLayout(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this,new DragCallback(this));
    }

    // 父容器跟ViewDragHelper关联起来
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // At the end of a gesture the helper's drag state is reset and the event is passed on to
        // the children untouched.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        // Otherwise the helper decides; it starts intercepting once it sees a drag on a child it
        // may capture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 拖动处理中的异常直接忽略
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
        }

        // Always false: the layout never reports consuming the event itself, even after feeding it
        // to the helper.
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // 保持动画的持续性
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // 让拖动的view始终在最上面
        if (guideIndex == -1) {
            return super.getChildDrawingOrder(childCount, index);
        }

        // Example with 4 children and guideIndex 1: indexes 0,1,2,3 map to children 0,3,1,2, so
        // child 3 moves up one slot and slot 3 goes to child 2, drawing it last.
        if (index < guideIndex) {
            return index;
        }
        if (index == guideIndex) {
            return childCount - 1;
        }
        return index - 1;
    }


    public void addGuide(QrCodeGuideView v) {
        // Only one guide is allowed; a second add throws IllegalStateException.
        ensureGuideNotAdded();
        // Assigned before addView so that updateGuideIndex can find the guide among the children.
        this.guideView = v;
        addView(v);
        updateGuideIndex();
    }

    public void addGuide(QrCodeGuideView v, ViewGroup.LayoutParams params) {
        ensureGuideNotAdded();
        this.guideView = v;
        addView(v, params);
        updateGuideIndex();
    }

    private void updateGuideIndex() {
        // 上面的view遮盖下面的view
        if (guideView != null) {
            // bringToFront moves the guide to the last child slot, so with 3 children the loop
            // below finds it at index 2.
            guideView.bringToFront();
        }

        for (int i = 0; i < getChildCount(); i++) {
            if (guideView == getChildAt(i)) {
                guideIndex = i;
                break;
            }
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // Removing a child shifts the indexes after it, so the guide's position is looked up
        // again.
        updateGuideIndex();
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        updateGuideIndex();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only after inflation, so the index is refreshed here.
        updateGuideIndex();
    }


    private void ensureGuideNotAdded() throws IllegalStateException {
        if (guideView != null) {
            throw new IllegalStateException("The drag child has been added already.");
        }
    }


    // -------- helper method

    public void attachTo(ViewGroup parent) {
        // Zero margins, so the layout covers the whole parent.
        attachTo(parent, 0, 0, 0, 0);
    }

    public void attachTo(ViewGroup parent, int leftMargin, int topMargin, int rightMargin,
                         int bottomMargin) {
        // A View can have only one parent, so a second attach is refused with
        // IllegalStateException.
        if (getParent() != null) {
            throw new IllegalStateException("The widget has already been attached to a Layout.");
        }

        // MATCH_PARENT on both axes lets the guide be dragged anywhere inside the parent minus the
        // given margins.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        parent.addView(this, lp);
    }


    // -------------------------------------------
    // property

    public void setAllowCheckBorder(boolean allowCheckBorder) {
        this.allowCheckBorder = allowCheckBorder;
    }

    public void setAllowStickyBorder(boolean allowStickyBorder) {
        this.allowStickyBorder = allowStickyBorder;
    }


    public void setOnChildLocChangeListener(OnChildLocChangeListener listener) {
        this.locChangeListener = listener;
    }

    public void setOnChildStateChangeListener(OnChildStateChangeListener listener) {
        this.stateChangeListener = listener;
    }


    // ------------------ 内部接口 --------------------------------------

    // 监听层

    public interface OnChildLocChangeListener {
        /**
         * Receives the dragged child and its new left and top edges in this layout's coordinates.
         */
        void onChildLocChanged(View childView, int newLeft, int newTop);
    }

    /**
     * Reports a child attaching to or detaching from a side of the boundary, with the side as
     * DIRECTION_LEFT or DIRECTION_RIGHT.
     */
    public interface OnChildStateChangeListener {
        void onChildAttached(ViewGroup boundary, View child,
                             @DragDirection int direction);

        void onChildDetached(ViewGroup boundary, View child,
                             @DragDirection int direction);
    }
}
