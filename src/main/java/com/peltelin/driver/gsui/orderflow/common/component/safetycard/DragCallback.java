/*
 * Acts as the ViewDragHelper callback for the owner's single guideView: only that view is captured,
 * its position is clamped during a drag, and every position is mirrored into its FrameLayout
 * margins. On release, when allowStickyBorder is set, the view snaps to the left or right edge.
 * Its top is pushed by the vertical fling speed and then bounded, and the result is reported to
 * locChangeListener. It shares currentDirection (1 left,
 * 2 right) with the owner. maxTop stays -1 until onViewCaptured runs, and vertical clamping treats
 * -1 as having no lower bound.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 拖动控件的回调
 */
class DragCallback extends ViewDragHelper.Callback {

    /**
     * View的左边margin可以拖动的范围
     */
    int maxLeft;
    /**
     * View的上边margin可以拖动的范围
     */
    int minTop;
    /**
     * View的上边margin可以拖动的范围
     */
    int maxTop = -1;
    /**
     * 捕获控件的时候左边的位置
     */
    int capturedLeft;

    /**
     * This is the left snap target and the lower horizontal bound. It defaults to 0.
     */
    int minLeft;

    final QrFloatDragLayout owner;

    DragCallback(QrFloatDragLayout layout) {
        owner = layout;
    }

    /**
     * The value is computed from the current widths on every call, so it reflects a resize that
     * happens after capture.
     */
    private int computeMaxLeft() {
        return owner.getWidth() - owner.guideView.getWidth();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // 如果是dragView就捕获
        return child == owner.guideView;
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        if (capturedChild == owner.guideView) {
            maxLeft = owner.getWidth() - capturedChild.getWidth();
            maxTop = owner.getHeight() - capturedChild.getHeight();
            capturedLeft = capturedChild.getLeft();
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild != owner.guideView) {
            return;
        }
        if (!owner.allowStickyBorder) {
            return;
        }
        int finalLeft;
        int finalTop;
        // Beyond 3400 in either direction, the sign of the fling picks the side. Below that, the
        // release position decides.
        if (Math.abs(xvel) > 3400) {
            if (xvel < -3400) {
                // 向左快速滑动时让它滚到左边去
                finalLeft = minLeft;
                owner.currentDirection = 1;
            } else {
                // 向右快速滑动时让它滚到右边去
                finalLeft = computeMaxLeft();
                owner.currentDirection = 2;
            }
        } else {
            int direction;
            // The shift binds looser than the minus, so the midpoint is (ownerWidth - childWidth)
            // / 2. For example, with an owner of 1080 and a child of 200 the midpoint is 440, so a
            // release at left 300 snaps left.
            if (releasedChild.getLeft() < (owner.getWidth() - releasedChild.getWidth() >> 1)) {
                // 当松手时控件在左半边就让它滚到左边去
                finalLeft = minLeft;
                direction = 1;
            } else {
                // 当松手时控件在右半边就让它滚到右边去
                finalLeft = computeMaxLeft();
                direction = 2;
            }
            owner.currentDirection = direction;
        }


        finalTop = releasedChild.getTop();

        // Only the part of the speed above the threshold moves the view. For example, with yvel
        // 6800 the rate is 1 - 3400/6800 = 0.5, and with maxTop 1000 finalTop grows by 0.5 * 500 =
        // 250 downward; the compound assignment narrows the result back to int.
        if (Math.abs(yvel) > 3400) {
            int negative = yvel > 0 ? 1 : -1;
            double rate = (1 - 3400f / Math.abs(yvel));
            finalTop += rate * (maxTop >> 1) * negative;
        }

        // After the fling offset is applied, the top is forced into [minTop, maxTop].
        if (finalTop < minTop || finalTop > maxTop) {
            finalTop = finalTop < minTop ? minTop : maxTop;
        }


        // The margins are written into the view's existing LayoutParams object, and the final
        // invalidate asks for a redraw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.guideView
                .getLayoutParams();
        // 将终点位置在layoutParam中更新
        params.leftMargin = finalLeft;
        params.topMargin = finalTop;
        if (owner.locChangeListener != null) {
            // 回调位置变化
            owner.locChangeListener.onChildLocChanged(releasedChild, finalLeft, finalTop);
        }

        // 重绘
        owner.invalidate();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child != owner.guideView) {
            return left;
        }
        // With allowCheckBorder, the view stops hard at the edges. Otherwise, past an edge only
        // half of each step is applied: from left 10 with dx -20, the proposed -10 becomes 0.
        if (owner.allowCheckBorder) {
            if (left < minLeft) {
                left = minLeft;
            } else if (left > computeMaxLeft()) {
                left = computeMaxLeft();
            }
        } else if (left < minLeft || left > computeMaxLeft()) {
            left = (left - dx / 2);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.guideView
                .getLayoutParams();
        // 将终点位置在layoutParam中更新
        params.leftMargin = left;
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child != owner.guideView) {
            return top;
        }
        if (owner.allowCheckBorder) {
            if (top < minTop) {
                // A maxTop of -1 means no capture has happened yet, so the bottom bound is
                // skipped.
                top = minTop;
            } else if (top > maxTop && maxTop != -1) {
                top = maxTop;
            }
        } else if (top < minTop || (top > maxTop && maxTop != -1)) {
            top = (top - dy / 2);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.guideView
                .getLayoutParams();
        // 将终点位置在layoutParam中更新
        params.topMargin = top;
        return top;
    }


    @Override
    public int getViewHorizontalDragRange(View child) {
        // A positive range is what lets ViewDragHelper treat the drag view as draggable along this
        // axis.
        if (child == owner.guideView) {
            return owner.getWidth() - child.getWidth();
        }
        return owner.getWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        if (child == owner.guideView) {
            return owner.getHeight() - child.getHeight();
        }
        return owner.getHeight();
    }

    /**
     * 拖动控件的状态回调
     */
    @Override
    public void onViewDragStateChanged(int state) {
        // At STATE_DRAGGING, currentDirection still holds the side chosen at the previous release.
        if (owner.stateChangeListener != null) {
            if (state == ViewDragHelper.STATE_IDLE) { //拖动停止
                owner.stateChangeListener
                        .onChildAttached(owner, owner.guideView, owner.currentDirection);
            } else if (state == ViewDragHelper.STATE_DRAGGING) { //开始拖动
                owner.stateChangeListener
                        .onChildDetached(owner, owner.guideView, owner.currentDirection);
            }
        }
    }

}
