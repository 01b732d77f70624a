/*
 * Base fragment that defers the first data load until the page is both visible and has a view.
 * userVisible follows setUserVisibleHint, and viewCreated is cleared in onDestroyView. Once
 * dataLoaded is set, later visible calls only refresh.
 */
package com.peltelin.driver.gsui.msg.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
    protected boolean viewCreated = false;
    protected boolean userVisible = true;
    protected boolean dataLoaded = false;
    
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container);
    public abstract void loadData();
    public abstract void refreshData();
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        viewCreated = true;
        lazyLoad();
        return view;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoad();
    }
    
    @Override
    public void onDestroyView() {
        // dataLoaded is not reset here, so after the view is recreated lazyLoad takes the refresh
        // branch rather than loading again.
        viewCreated = false;
        super.onDestroyView();
    }
    
    // 可见时首次加载数据，之后每次可见只做刷新
    private void lazyLoad() {
        if (!userVisible) return;
        if (dataLoaded) {
            refreshData();
        } else if (viewCreated) {
            // The flag is set before loadData runs, so any lazyLoad call during loading goes to
            // refreshData.
            dataLoaded = true;
            loadData();
        }
    }
}
