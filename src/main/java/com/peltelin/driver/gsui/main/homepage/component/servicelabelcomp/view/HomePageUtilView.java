/*
 * Shows the driver tools card: a titled container whose RecyclerView lays the tools out in a
 * three-column grid. The adapter is created once the layout is inflated, and setTools replaces its
 * data and redraws the whole list.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.chengjimxylmexph.DriverToolsAdapter;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.widget.KfTextView;

import java.util.ArrayList;

public class HomePageUtilView extends BaseLayout {
    private DriverToolsAdapter toolsAdapter;
    private KfTextView titleView;
    private RecyclerView toolsList;

    public HomePageUtilView(Context context) {
        super(context);
    }

    public HomePageUtilView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageUtilView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_card_msg_center;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        this.titleView = (KfTextView) findViewById(R.id.title_tv);
        this.toolsList = (RecyclerView) findViewById(R.id.tools_list);
        this.toolsAdapter = new DriverToolsAdapter();
        // Three columns per row, so seven tools fill three rows of 3, 3 and 1.
        this.toolsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.toolsList.setAdapter(this.toolsAdapter);
    }

    public void setTools(ArrayList<NIndexMenuResponse.Data.DriverTool> driverTools) {
        // Before onContentReady has run the adapter is still null, so the tools are ignored rather
        // than stored for later.
        if (this.toolsAdapter != null) {
            this.toolsAdapter.setTools(driverTools);
            this.toolsAdapter.notifyDataSetChanged();
        }
    }
}
