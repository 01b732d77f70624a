/*
 * Lists the modules exported to the hybrid container's pages (the JS bridge), by name with their
 * class; a row opens its detail (DevBridgeDetailActivity) with the module's exported methods.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.onehybrid.R;
import com.didi.onehybrid.jsbridge.JsApi;
import com.didi.onehybrid.jsbridge.JsModule;
import com.didi.onehybrid.jsbridge.JsModuleRegistry;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DevBridgeInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevHomeActivity.setUpPage(this, getString(R.string.dev_bridge_info), new BridgeInfoFinishListener(this))
                .setAdapter(new BridgeInfoAdapter(this, bridgeInfos()));
    }

    private static List<BridgeInfo> bridgeInfos() {
        List<BridgeInfo> infos = new ArrayList<>();
        // Copying the registry into a TreeMap sorts the rows by module name, whatever order the
        // registry keeps. Sorting the copy leaves the registry itself untouched.
        for (Map.Entry<String, JsModule> entry : new TreeMap<>(JsModuleRegistry.modules).entrySet()) {
            BridgeInfo info = new BridgeInfo();
            info.name = entry.getKey();
            info.moduleClass = entry.getValue().getModuleClass().getName();
            // getMethods() returns the class's public methods, inherited ones included. Only the
            // methods carrying JsApi are listed.
            for (Method method : entry.getValue().getModuleClass().getMethods()) {
                JsApi api = method.getAnnotation(JsApi.class);
                if (api != null) {
                    // Each exported method is shown by its annotation's names in array form. For
                    // example, names "x" and "y" show as "[x, y]".
                    info.methods.add(Arrays.toString(api.value()));
                }
            }
            infos.add(info);
        }
        return infos;
    }

    /** One exported module: its name, class and the names of its exported methods. */
    static class BridgeInfo implements Serializable {
        String name;
        String moduleClass;
        final ArrayList<String> methods = new ArrayList<>();

        @Override
        public String toString() {
            // The row text has two lines: the module name, then the module's class name.
            return name + "\n" + moduleClass;
        }
    }

    static class BridgeInfoAdapter extends BaseAdapter {

        final Activity activity;
        final List<BridgeInfo> bridgeInfos;

        BridgeInfoAdapter(Activity activity, List<BridgeInfo> bridgeInfos) {
            this.activity = activity;
            this.bridgeInfos = bridgeInfos;
        }

        @Override
        public int getCount() {
            return bridgeInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return bridgeInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position, since the list is built once and never reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row is a recycled view when the list offers one, otherwise a fresh one. The cast
            // relies on simple_list_item_1 having a TextView as its root.
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
            row.setText(bridgeInfos.get(position).toString());
            // The listener is set again each time a row is bound. Because of this, a recycled row
            // opens the detail for the position it shows now, not the one it showed before.
            row.setOnClickListener(new BridgeDetailClickListener(this, position));
            return row;
        }
    }
}
