/*
 * Home of the hybrid container's dev mode: one row per info screen (bridge, render, cache, offline
 * bundles, all offline files); a tap opens that screen and Back closes this one. setUpPage lays
 * out any dev-mode screen: its title, its back action and its list, with an empty hint.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.onehybrid.R;

public class DevHomeActivity extends Activity implements AdapterView.OnItemClickListener {

    private static final int[] TITLES = {R.string.dev_bridge_info, R.string.dev_render_info,
            R.string.dev_cache_info, R.string.dev_offline_info, R.string.dev_total_offline};

    private static final Class<?>[] SCREENS = {DevBridgeInfoActivity.class, DevRenderInfoActivity.class,
            CacheDetailActivity.class, OfflineDetailActivity.class, TotalOfflineActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = setUpPage(this, getString(R.string.dev_home_title), new HomeFinishListener(this));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (int title : TITLES) {
            adapter.add(getString(title));
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, SCREENS[position]));
    }

    static ListView setUpPage(Activity activity, CharSequence title, View.OnClickListener back) {
        activity.setContentView(R.layout.dev_page_layout);
        ((TextView) activity.findViewById(R.id.dev_title)).setText(title);
        activity.findViewById(R.id.dev_back).setOnClickListener(back);
        ListView list = activity.findViewById(R.id.dev_list);
        list.setEmptyView(activity.findViewById(R.id.dev_empty));
        return list;
    }
}
