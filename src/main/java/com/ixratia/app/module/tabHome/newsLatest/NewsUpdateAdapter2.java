/*
 * Feeds a pull-to-refresh list of NewsUpdate items into a RecyclerView with sticky time-line
 * headers and an optional looping banner row. An item whose id is -1 is shown as a banner
 * ViewHolder wrapping an auto-scrolling pager, and every other item gets a NewsUpdateHolder. The
 * click listener given to the constructor is handed to each holder. Header ids and titles come
 * from each item's headerId and headerTitle. Payload rebinds go to NewsUpdateHolder.bindByPayloads
 * instead of a full bind.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.NewsFlashBanner;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC.OrganizationSubmitActivity;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.login.ui.LoginActivity;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.BaseLoopPagerAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class NewsUpdateAdapter2 extends BaseRefreshLoadMoreAdapter<NewsUpdate> implements
        StickyRecyclerHeadersAdapter<TimeLineViewHolder> {

    /**
     * The banner row's pager adapter is created on the first banner bind and reused by later
     * binds, including binds on other ViewHolder instances of this adapter.
     */
    private ViewAdapter bannerAdapter;
    private View.OnClickListener clickListener;
    /**
     * Forwarded to every NewsUpdateHolder this adapter creates.
     */
    private int listType = 0;

    public NewsUpdateAdapter2(Context context, View.OnClickListener clickListener, int listType) {
        super(context);
        this.clickListener = clickListener;
        this.listType = listType;
    }

    @Override
    public long getHeaderId(int position) {
        try {
            // Rows with no header id of their own get -1, which the sticky header decoration
            // treats as no header. For a list [banner id -1, A headerId 20, B headerId 20],
            // positions 0 to 3 give -1, 20, 20, -1, so A and B share one header; position 3 equals
            // list.size() and has no entry.
            long id = -1;
            if (list.size() != position) {
                if (list.get(position).id != -1) {
                    id = list.get(position).headerId;
                }
            }
            return id;
        } catch (Exception e) {
            // Any failure, such as a position beyond the slot after the end, is logged and
            // reported as -1 instead of reaching the decoration.
            Logger.e(e.toString());
        }
        return -1;
    }

    @Override
    public TimeLineViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TimeLineViewHolder(context, parent);
    }

    @Override
    public void onBindHeaderViewHolder(TimeLineViewHolder viewHolder, int position) {
        try {
            // An out-of-range position is logged and leaves the header unbound.
            viewHolder.bind(list.get(position).headerTitle);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // A full bind runs when there are no payloads, or for a banner or any other
        // non-NewsUpdateHolder row. Otherwise the holder applies only the payloads, such as the
        // item_expand payload sent when a flash is folded or unfolded.
        if (payloads.isEmpty() || !(holder instanceof NewsUpdateHolder)) {
            super.onBindViewHolder(holder, position);
        } else {
            holder.bindByPayloads(list.get(position), payloads);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // 1123 is the banner view type set in getListItemViewType; any other type yields a news
        // row.
        if (viewType == 1123) return new ViewHolder(context, parent, clickListener);
        return new NewsUpdateHolder(context, parent, clickListener, listType);
    }

    @Override
    protected int getListItemViewType(int position) {
        if (position == list.size()) {
            return super.getListItemViewType(position);
        } else {
            // an item with id -1 carries the banner row
            if (list.get(position).id == -1) {
                // Matched in onCreateItemHolder to build the banner ViewHolder.
                return 1123;
            } else {
                return super.getListItemViewType(position);
            }
        }
    }


    /**
     * Builds one ImageView per NewsFlashBanner, loads its image_url, and on click routes by the
     * banner's type.
     */
    private static class ViewAdapter extends BaseLoopPagerAdapter<NewsFlashBanner> {
        private View.OnClickListener clickListener;

        ViewAdapter(Context context, List<NewsFlashBanner> list, View.OnClickListener clickListener) {
            super(context, list);
            this.clickListener = clickListener;
        }

        @Override
        public View onCreateView(int position) {
            final NewsFlashBanner banner = list.get(position);
            final ImageView imageView = new ImageView(context);
            ImageLoader.instance().displayImage(context, banner.getImage_url(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bannerVal becomes 0 only when the type's hash equals the case constant and
                    // the type equals "ugc". A null type hashes to 0 here, keeps -1 and falls to
                    // the default branch.
                    int bannerVal = -1;
                    String type = banner.getType();
                    switch (type == null ? 0 : type.hashCode()) {
                        case 115729:
                            if (type.equals("ugc")) {
                                bannerVal = 0;
                            }
                            break;
                    }
                    switch (bannerVal) {
                        case 0:
                            MediaTracker.trackClick("SHOT_NEWS_BANNER");
                            // A logged-in user with ugc state 0 is sent to the review check
                            // screen, and state 2 or 3 to the submission screen. Any other state
                            // gets no navigation. A logged-out user is routed through login.
                            if (UserManager.getInstance().isLogin()) {
                                if (UserManager.getInstance().getUser().getUgcState() == 0) {
                                    Intent intent = new Intent(context, CheckReviewActivity.class);
                                    intent.putExtra("KEY_TYPE_CHECK", "VALUE_CHECK_ORG");
                                    context.startActivity(intent);
                                } else if (UserManager.getInstance().getUser().getUgcState() == 2
                                        || UserManager.getInstance().getUser().getUgcState() == 3) {
                                    Intent intent = new Intent(context, OrganizationSubmitActivity.class);
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, OrganizationSubmitActivity.class);
                                startActivityAfterLogin(intent);
                            }
                            break;
                        default:
                            // Banners with no entity type open their url in a web page, or do
                            // nothing when the url is empty. Banners with an entity type open that
                            // entity's detail using entity_id.
                            if (banner.getEntity_type() == null) {
                                if (!TextUtils.isEmpty(banner.getUrl())) {
                                    WebActivity.startWebActivity(context, banner.getUrl());
                                }
                            } else {
                                ContentUtils.startEntityDetail(context, banner.getEntity_type(), banner.getEntity_id(),
                                        null);
                            }
                    }
                }
            });
            return imageView;
        }

        /**
         * 打开Activity之前判断是否已经登录
         */
        public void startActivityAfterLogin(Intent intent) {
            // The intent must carry an explicit component. Its class name is saved under the
            // className extra before the component is swapped to the login screen, and the other
            // extras stay on the intent.
            if (!UserManager.getInstance().isLogin()) {
                ComponentName componentName = new ComponentName(context, LoginActivity.class);
                intent.putExtra("className", intent.getComponent().getClassName());
                intent.setComponent(componentName);
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public class ViewHolder extends BaseViewHolder<NewsUpdate> {

        @BindView(R.id.viewPager_loop)
        AutoLoopViewPager viewPager;

        public ViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.newsflash_title_holder, parent, clickListener);
        }

        @Override
        public void bind(final NewsUpdate data) {
            // A null or empty banner list returns here and leaves the pager as it was last bound.
            if (CollectionUtils.isEmpty(data.flashBannerList)) return;
            if (bannerAdapter == null) {
                // The first bind sets boundary caching, a 4000 ms auto-scroll interval and page 0
                // before starting auto-scroll.
                bannerAdapter = new ViewAdapter(mContext, data.flashBannerList, mClickListener);
                viewPager.setAdapter(bannerAdapter);
                viewPager.setBoundaryCaching(true);
                viewPager.setInterval(4000);
                viewPager.setCurrentItem(0, true);
                viewPager.startAutoScroll();
            } else {
                // Later binds put the new list on the existing adapter and set that adapter on
                // this holder's pager again.
                bannerAdapter.setList(data.flashBannerList);
                viewPager.setAdapter(bannerAdapter);
            }
            // Manual swiping and auto-scroll are on only with two or more banners; a single banner
            // stays still.
            if (data.flashBannerList.size() > 1) {
                viewPager.setCanScroll(true);
                viewPager.startAutoScroll();
            } else {
                viewPager.setCanScroll(false);
                viewPager.stopAutoScroll();
            }
            itemView.findViewById(R.id.close_tag).setVisibility(View.GONE);
        }
    }

}
