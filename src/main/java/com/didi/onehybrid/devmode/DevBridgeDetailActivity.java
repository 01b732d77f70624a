/*
 * Detail of one exported module, passed as the "bridgeInfo" extra: its name as the title, then its
 * class and each exported method's names.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

public class DevBridgeDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevBridgeInfoActivity.BridgeInfo info = (DevBridgeInfoActivity.BridgeInfo) getIntent().getSerializableExtra("bridgeInfo");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.add(info.moduleClass);
        adapter.addAll(info.methods);
        DevHomeActivity.setUpPage(this, info.name, new BridgeDetailFinishListener(this)).setAdapter(adapter);
    }
}
