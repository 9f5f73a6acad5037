/*
 * Shows one topic header card: a title and a rounded cover image, both taken from the item's
 * template info. The whole card reports clicks to the shared listener and carries the item id as
 * its tag. With no template info, the title and image URL are both empty strings.
 */
package com.ixratia.app.module.tabDiscover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DiscoverEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

class DiscoverHeaderHolder extends BaseViewHolder<DiscoverEntity.DissertationBean.ItemsBeanXX> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.item_header)
    View itemHeader;

    public DiscoverHeaderHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_discover_header, parent, listener, false);
        this.mClickListener = listener;
    }

    @Override
    public void bind(DiscoverEntity.DissertationBean.ItemsBeanXX item) {
        String templateTitle = "";
        String templateUrl = "";
        if (null != item.getTemplate_info()) {
            // When template info is present, template_title and template_cover must be non-null;
            // the title is kept as is, and only the first cover URL is used.
            templateTitle = item.getTemplate_info().template_title.isEmpty() ? "" : item.getTemplate_info().template_title;
            templateUrl = item.getTemplate_info().template_cover.isEmpty() ? "" : item.getTemplate_info().template_cover.get(0);
        }
        title.setText(templateTitle);
        // An empty URL reaches the loader when there is no template info or no cover image.
        ImageLoader.instance().disCropRound(mContext, templateUrl, img, true);
        itemHeader.setOnClickListener(mClickListener);
        // The raw id is stored as the tag, not converted to a String as in the author holders.
        itemHeader.setTag(item.getId());
    }
}
