/*
 * A FrameLayout that shows at most one child at a time, chosen by priority. A child requested
 * visible joins a queue ordered by child index, and the smallest queued index is displayed while
 * every other child is GONE. visibilityFlags holds each child's requested state at the child's own
 * position, and showNextView uses it to skip queued entries that were withdrawn. Hiding the
 * displayed child promotes the next request, and resetViews clears everything.
 */
package com.peltelin.driver.gsui.orderflow.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class BarrierGroupLayout extends FrameLayout {
    /**
     * One flag per child, kept at the child's position by addView. True means the child has been
     * requested visible and not hidden since.
     */
    private List<Boolean> visibilityFlags = new ArrayList<>();
    // 待显示的子View下标，下标小的优先显示
    private PriorityBlockingQueue<Integer> showQueue = new PriorityBlockingQueue<>();

    public BarrierGroupLayout(@NonNull Context context) {
        super(context);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child starts GONE whatever its XML visibility. A false flag is inserted at the
        // same position, and index -1 appends it, so the flags stay aligned with the children.
        child.setVisibility(View.GONE);
        if (index >= 0) {
            visibilityFlags.add(index, false);
        } else {
            visibilityFlags.add(false);
        }
    }

    public boolean setViewVisible(int childIndex) {
        if (getChildCount() == 0 || childIndex >= getChildCount() || childIndex < 0) {
            return false;
        }

        try {
            LoggerFacade.getInstance().info("BarrierGroupLayout setViewVisible() --> setViewVisible childIndex = " + childIndex);
            //只有队列中没有才能存放
            if (!showQueue.contains(childIndex)) {
                showQueue.offer(childIndex);

                // The queue uses natural Integer order, so the new index is displayed only if it
                // is now the smallest queued one. Example: with child 2 showing, setViewVisible(0)
                // queues {0, 2}, the head becomes 0, child 0 shows and child 2 hides. A later
                // setViewVisible(3) would only wait in the queue.
                if (showQueue.peek().equals(childIndex)) {
                    setViewShowAndOthersVanish(childIndex);
                }
            }
            // The flag is set even when the index was already queued, which restores a request
            // that setViewGone withdrew earlier.
            visibilityFlags.set(childIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean setViewGone(int childIndex) {
        // Returns false when nothing is queued, so the call does nothing and the flag stays
        // unchanged.
        if (getChildCount() == 0
                || childIndex >= getChildCount()
                || childIndex < 0
                || showQueue.isEmpty()
                || showQueue.peek() == null) {
            return false;
        }

        try {
            // Only the displayed head triggers promotion. An index waiting further back stays
            // queued and is only marked false, so showNextView discards it when it reaches the
            // head.
            if (showQueue.contains(childIndex)) {
                if (showQueue.peek().equals(childIndex)) {
                    showNextView();
                }
            }

            visibilityFlags.set(childIndex, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean showNextView() {
        if (getChildCount() == 0
                || showQueue.isEmpty()
                || showQueue.peek() == null) {
            return false;
        }

        try {
            // Removes and hides the current head. The recursion below keeps polling until it finds
            // a queued child whose flag is still true, or until the queue empties.
            int gonePolledIndex = showQueue.poll();
            visibilityFlags.set(gonePolledIndex, false);
            getChildAt(gonePolledIndex).setVisibility(View.GONE);


            if (!showQueue.isEmpty() && showQueue.peek() != null) {
                int visibleIndex = showQueue.peek();
                if (visibilityFlags.get(visibleIndex)) {
                    setViewShowAndOthersVanish(visibleIndex);
                } else {
                    showNextView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private void setViewShowAndOthersVanish(int visibleIndex) {
        try {
            // Hides every other child explicitly, so exactly one is visible whatever was shown
            // before.
            for (int i = 0; i < getChildCount(); i++) {
                if (i == visibleIndex) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isViewVisible(int childIndex) {
        if (getChildCount() == 0 || childIndex >= getChildCount()
                || childIndex < 0) {
            return false;
        }

        try {
            // Reports the requested state. This can be true for a child still waiting behind a
            // smaller index and therefore not on screen.
            return visibilityFlags.get(childIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void resetViews() {
        if (getChildCount() == 0) {
            return;
        }

        try {
            // Empties the queue and clears every flag, so later setViewVisible calls start from an
            // empty priority order.
            showQueue.clear();
            for (int i = 0; i < getChildCount(); i++) {
                visibilityFlags.set(i, false);
                getChildAt(i).setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
