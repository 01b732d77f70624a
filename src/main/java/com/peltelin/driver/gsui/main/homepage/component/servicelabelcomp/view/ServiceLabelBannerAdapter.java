/*
 * Binds banner items to the banner library's image holders. Each image is loaded with Glide and
 * stretched to fill its view. A listener that opens the item's URL is attached only when the item
 * has one. The owning ServiceLabelView supplies the Context for loading and, through that
 * listener, for opening pages.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

class ServiceLabelBannerAdapter extends BannerImageAdapter {

    final ServiceLabelView view;

    ServiceLabelBannerAdapter(ServiceLabelView view, List datas) {

        super(datas);

        this.view = view;

    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {

        // The library passes the holder and data untyped, so they are cast here to the banner
        // image holder and Banner.
        bindView((BannerImageHolder) holder, (NIndexMenuResponse.Data.Banner) data, position, size);

    }

    public void bindView(BannerImageHolder holder, NIndexMenuResponse.Data.Banner itemData, int position, int size) {

        if (holder == null || holder.imageView == null) {
            return;
        }

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(view.getContext())
                .load(itemData .imgUrl)
                .into(holder.imageView);

        if (!StringUtils.isEmpty(itemData.clickUrl)) {

            holder.imageView.setOnClickListener(new BannerItemClickListener(this, itemData));

        } else {

            // Clearing the listener stops a reused holder from keeping the previous item's link.
            holder.imageView.setOnClickListener(null);

        }

    }

}
