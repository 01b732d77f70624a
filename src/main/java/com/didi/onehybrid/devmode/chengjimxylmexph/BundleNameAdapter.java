/*
 * List adapter for bundle names. Each row inflates offline_bundle_item_layout and shows one string
 * in its tv_bundle_name text view. The holder keeps that text view so recycled rows skip the
 * findViewById lookup.
 */
package com.didi.onehybrid.devmode.chengjimxylmexph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.onehybrid.R;

import java.util.ArrayList;

public class BundleNameAdapter extends BaseInfoAdapter {

    public BundleNameAdapter(Context context, ArrayList<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BundleNameAdapter.ViewHolder holder;
        View itemView = convertView;
        if (convertView == null) {
            holder = new BundleNameAdapter.ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.offline_bundle_item_layout, null);
            itemView.setTag(holder);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_bundle_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items are read through toString, so a null entry throws NullPointerException.
        holder.nameView.setText(items.get(position).toString());

        return itemView;
    }


    class ViewHolder {
        TextView nameView;
    }
}
