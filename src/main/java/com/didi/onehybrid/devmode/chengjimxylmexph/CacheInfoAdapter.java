/*
 * List adapter that shows CacheInfo entries, each row a CacheInfoView filled with the entry's
 * name, path, size, type and time strings. Rows are recycled: a new view and holder are built only
 * when no convertView is passed in, and after that the holder stored in the row's tag is reused.
 */
package com.didi.onehybrid.devmode.chengjimxylmexph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.onehybrid.devmode.view.CacheInfoView;

import java.util.ArrayList;

public class CacheInfoAdapter extends BaseInfoAdapter {

    public CacheInfoAdapter(Context context, ArrayList<CacheInfo> items) {
        super(context);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            CacheInfoView view = new CacheInfoView(context);
            itemView = view.getView();
            itemView.setTag(holder);
            holder.view = view;
        } else {
            // A reused row carries the ViewHolder put in its tag when it was created, so this cast
            // holds.
            holder = (ViewHolder) convertView.getTag();
        }

        // All five fields are set on every bind, so a recycled row never keeps the previous
        // entry's values.
        holder.view.setName(((CacheInfo) items.get(position)).name);
        holder.view.setPath(((CacheInfo) items.get(position)).path);
        holder.view.setSize(((CacheInfo) items.get(position)).size);
        holder.view.setType(((CacheInfo) items.get(position)).type);
        holder.view.setTime(((CacheInfo) items.get(position)).time);

        return itemView;
    }

    class ViewHolder {
        CacheInfoView view;
    }


    static public class CacheInfo {
        public String name;
        public String path;
        public String size;
        public String type;
        public String time;
    }
}
