/*
 * Binds an advertisement feed item: it shows the advertiser's cover and, on tap, opens the
 * advertiser's URL in WebActivity.
 */
package com.ixratia.app.module.tabHome.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.odaily.news.R;

public class FeedAdViewHolder extends BaseHolder<FeedList.Feed> {
    @BindView(R.id.iv_ad)
    ImageView mIvAd;

    public FeedAdViewHolder(Context context, int resId, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, resId, parent, clickListener);
    }

    @Override
    public void bind(FeedList.Feed data) {
        // When there is no advertiser, the image in mIvAd is cleared.
        if (data.getAdvertiser() != null) {
            ImageLoader.instance().displayImageArticle(mContext, data.getAdvertiser().getCover(), mIvAd);
        } else {
            // This matters for recycled holders, which would otherwise keep showing the previous
            // ad's image.
            mIvAd.setImageDrawable(null);
        }
        // The advertiser is read again at tap time, so on a feed without one the tap does nothing.
        // Fast repeated taps are dropped by isFastDoubleClick.
        itemView.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                FeedList.Advertiser advertiser = data.getAdvertiser();
                if (advertiser != null) {
                    String linkUrl = advertiser.getUrl();
                    WebActivity.startWebActivity(mContext, linkUrl);
                }
            }
        });
    }
}
