/*
 * Lists the pages the hybrid container loaded, newest first: each URL with when its load started
 * and how long it took, or that it is still loading.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;

import com.didi.onehybrid.R;

public class DevRenderInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (FusionRuntimeInfo info : FusionRuntimeInfo.ofLoadedPages()) {
            String start = DateFormat.format("HH:mm:ss", info.startTime).toString();
            adapter.add(info.loadTime < 0 ? getString(R.string.dev_render_loading, info.name, start)
                    : getString(R.string.dev_render_loaded, info.name, start, info.loadTime));
        }
        DevHomeActivity.setUpPage(this, getString(R.string.dev_render_info), new RenderInfoFinishListener(this))
                .setAdapter(adapter);
    }
}
