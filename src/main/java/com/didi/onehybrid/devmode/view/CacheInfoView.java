/*
 * Row of a cached file: its name, path, size, type and time lines, from dev_cache_info_view.
 */
package com.didi.onehybrid.devmode.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.onehybrid.R;

public class CacheInfoView {

    private final View view;

    public CacheInfoView(Context context) {
        // Inflated with no parent; whoever shows getView() places it.
        view = LayoutInflater.from(context).inflate(R.layout.dev_cache_info_view, null);
    }

    public View getView() {
        return view;
    }

    /**
     * Each setter only routes its text to one fixed view id through setText, so a field is added
     * by one id and one setter.
     */
    public void setName(String name) {
        setText(R.id.dev_cache_name, name);
    }

    public void setPath(String path) {
        setText(R.id.dev_cache_path, path);
    }

    public void setSize(String size) {
        setText(R.id.dev_cache_size, size);
    }

    public void setType(String type) {
        setText(R.id.dev_cache_type, type);
    }

    public void setTime(String time) {
        setText(R.id.dev_cache_time, time);
    }

    /**
     * Finds the view on every call instead of caching it; an id missing from dev_cache_info_view
     * makes findViewById return null and this throw.
     */
    private void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
