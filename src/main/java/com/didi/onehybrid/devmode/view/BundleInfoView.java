/*
 * Row of an offline bundle file: its name and size lines, from dev_bundle_info_view.
 */
package com.didi.onehybrid.devmode.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.onehybrid.R;

public class BundleInfoView {

    private final View view;

    public BundleInfoView(Context context) {
        // Inflated with a null parent, so the root's layout params are not applied here; the
        // caller places getView() in its list row.
        view = LayoutInflater.from(context).inflate(R.layout.dev_bundle_info_view, null);
    }

    public View getView() {
        return view;
    }

    /**
     * The TextView is looked up on every call; a layout without this id makes findViewById return
     * null and the cast call throw.
     */
    public void setName(String name) {
        ((TextView) view.findViewById(R.id.dev_bundle_name)).setText(name);
    }

    public void setSize(String size) {
        ((TextView) view.findViewById(R.id.dev_bundle_size)).setText(size);
    }
}
