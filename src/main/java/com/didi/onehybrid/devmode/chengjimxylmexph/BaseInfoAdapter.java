/*
 * Base of the dev-mode list adapters: it keeps the context rows are built with and the items a
 * subclass sets, and answers count, item and id from those items.
 */
package com.didi.onehybrid.devmode.chengjimxylmexph;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseInfoAdapter extends BaseAdapter {

    protected final Context context;

    protected ArrayList<?> items = new ArrayList<>();

    public BaseInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
