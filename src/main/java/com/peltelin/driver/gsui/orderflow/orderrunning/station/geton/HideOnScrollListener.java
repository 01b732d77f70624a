/*
 * Hides a GetOnView's scroll hint as soon as the user starts dragging the attached list. Nothing
 * here shows the hint again, so it stays gone once dismissed.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HideOnScrollListener extends RecyclerView.OnScrollListener {

    final GetOnView getOnView;

    HideOnScrollListener(GetOnView getOnView){
        this.getOnView = getOnView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //当滑动状态为SCROLL_STATE_DRAGGING且提示可见的时候,隐藏提示
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getOnView.scrollUpView.getVisibility() == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the hint also frees its layout space.
            getOnView.scrollUpView.setVisibility(View.GONE);
        }
    }

}
