/*
 * List adapter for BundleInfo entries that shows each one as a BundleInfoView with localized size
 * and name labels. It builds the view and holder when convertView is null and otherwise reads the
 * holder back from the row's tag.
 */
package com.didi.onehybrid.devmode.chengjimxylmexph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.onehybrid.R;
import com.didi.onehybrid.devmode.view.BundleInfoView;

import java.util.ArrayList;

public class BundleInfoAdapter extends BaseInfoAdapter {

    public BundleInfoAdapter(Context context, ArrayList<BundleInfo> items) {
        super(context);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            BundleInfoView view = new BundleInfoView(context);
            itemView = view.getView();
            itemView.setTag(holder);
            holder.view = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each line joins a localized label, " :  " and the raw value. For example, a size of
        // "12KB" appears after the offline_size string and that separator.
        holder.view.setSize(context.getString(R.string.offline_size) + " :  " + ((BundleInfo) items.get(position)).size);
        holder.view.setName(context.getString(R.string.offline_name) + " :  " + ((BundleInfo) items.get(position)).name);

        return itemView;
    }


    class ViewHolder {
        BundleInfoView view;
    }

    static public class BundleInfo {
        public String name;
        public String size;
    }
}
