/*
 * List row that shows an album's follower total plus up to six overlapping round avatars. Each
 * avatar forwards clicks to the shared listener and carries its User in a view tag. bind refills
 * the avatar strip only when the strip is empty or when the refreshing flag, set through
 * setRefresh, is true. Otherwise the existing avatars are kept, while the total and the more
 * indicator still update.
 */
package com.ixratia.app.module.detail.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class AlbumFollowerHolder extends BaseViewHolder<DataList<User>> {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_focus)
    TextView     tv_focus;
    @BindView(R.id.iv_has_more)
    View         iv_has_more;
    /**
     * When false, a row that already has avatars keeps them on rebind, so their images are not
     * reloaded.
     */
    private boolean refreshing;

    AlbumFollowerHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_follow_album, parent, listener);
    }

    public void setRefresh(boolean needRefresh) {
        refreshing = needRefresh;
    }

    @Override
    public void bind(DataList<User> dataList) {
        if (dataList == null) {
            return;
        }
        // The total comes from total_items, so it can be larger than the number of users in items.
        tv_focus.setText(ResourceUtils.getString(R.string.album_focus, dataList.total_items));
        List<User> items = dataList.items;
        if (items == null) {
            return;
        }
        // At most six avatars are shown; the "more" indicator covers the rest
        boolean hasMore = items.size() > 6;
        iv_has_more.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        if (container.getChildCount() > 0 && !refreshing) {
            return;
        }
        container.removeAllViews();
        // Example: nine users show six avatars plus the indicator; four users show all four and
        // hide it.
        int count = hasMore ? 6 : items.size();
        for (int i = 0; i < count; i++) {
            User user = items.get(i);
            ImageView circleImageView = new ImageView(mContext);
            // Every avatar shares one id, so the click handler can route all of them by id, and
            // the User rides in a tag keyed by that same id.
            circleImageView.setId(R.id.holder_album_follower);
            circleImageView.setTag(R.id.holder_album_follower, user);
            circleImageView.setOnClickListener(mClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.dp(32),
                                                                                   ResourceUtils.dp(32));
            if (i > 0) {
                // The negative left margin makes each avatar after the first overlap its neighbour
                // by 2dp.
                layoutParams.leftMargin = -ResourceUtils.dp(2);
            }
            container.addView(circleImageView, layoutParams);
            ImageLoader.instance().disCropCircle(mContext, user.avatar_url, circleImageView);
        }
    }
}
