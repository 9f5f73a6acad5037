/*
 * Lists the videos a user has published as small-image rows with inset dividers, and opens a
 * video's detail page on tap. The fragment passes the "extra_user_id" argument to its presenter.
 * The presenter requests pages by cursor, rewrites each item for display in convertToList, and
 * stores the last item's id as the next cursor in handleData.
 */
package com.ixratia.app.module.userBusiness.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiManager;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Observable;

/**
 * 发表视频
 */
public class PersonVideoFragment extends BaseLazyListFragment<RecommendData, PersonVideoFragment.PersonVideoPresenter> implements View
        .OnClickListener {

    /**
     * Non-null once built; the null check means it is built and added only on the first
     * initOnCreateView of this fragment instance.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    public static PersonVideoFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        PersonVideoFragment fragment = new PersonVideoFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected BaseRefreshLoadMoreAdapter<RecommendData> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<RecommendData>(context, true) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new SmallImageHolder(context, parent, PersonVideoFragment.this);
            }
        };
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        if (dividerDecoration == null) {
            // One-pixel light divider, inset 15dp on each side, with none after the last row.
            dividerDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .size(1)
                    .color(ResourceUtils.getColor(R.color.divider_app_light))
                    .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                    .showLastDivider(false)
                    .build();
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        mPtr.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // A tag that is not a RecommendData is ignored. Otherwise the detail page opens with
        // entity_id, which convertToList has set to the item's id.
        if (v.getTag() instanceof RecommendData) {
            RecommendData data = (RecommendData) v.getTag();
            if (data != null) {
                String id = data.entity_id;
                // The tracking info marks this detail page as opened from a user profile.
                ForSensor forSensor = ForSensor.create("video", "user_profile", null);
                ContentUtils.startEntityDetail(context, "video", id, forSensor);
            }
        }
    }

    @Override
    public PersonVideoPresenter providePresenter() {
        Bundle bundle = getArguments();
        // Missing arguments give an empty user id rather than null.
        String userId = bundle != null ? bundle.getString("extra_user_id") : "";
        return new PersonVideoPresenter(userId);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // 此页面不展示loading 状态
    }

    static class PersonVideoPresenter extends IPageRefreshPresenter2<DataList<RecommendData>, RecommendData> {

        private String userId;
        /**
         * Empty for the first page, then the id of the last item stored by handleData.
         */
        private volatile String cursor = "";

        PersonVideoPresenter(String userId) {
            this.userId = userId;
        }

        @Override
        public void start() {
            onRefresh();
        }

        @Override
        protected Observable<ApiResponse<DataList<RecommendData>>> requestData(boolean pullToRefresh) {
            // A pull-to-refresh resets the cursor so the request starts from the first page; the
            // third argument is always sent empty.
            if (pullToRefresh) {
                cursor = "";
            }
            return ApiManager.getPersonalAPI().userVideos(userId, cursor, "");
        }

        @Override
        protected List<RecommendData> convertToList(@NonNull DataList<RecommendData> data) {
            // Items are changed in place and the same list is returned; an empty list comes back
            // untouched.
            List<RecommendData> list = data.items;
            if (list.isEmpty()) {
                return list;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                RecommendData item = list.get(i);
                // With a column named Tech the line reads "Tech · " followed by the formatted
                // publish time; with no column it is the time alone.
                item.columnPublishAt = (item.column == null ? "" : (item.column.name + " · "))
                        + PublishDateUtils.getPublishedTime(item.published_at);
                // When template info is present it supplies the title, the cover url (the first
                // cover, or empty if there are none) and the image list.
                item.title = item.template_info == null ? item.title : item.template_info.template_title;
                //文章是否已读
                item.isRead = ReadStatusStore.readArticle(item.entity_id);
                item.imageUrl = (item.template_info == null || CollectionUtils.isEmpty(item.template_info
                        .template_cover)) ? "" : item.template_info.template_cover.get(0);
                item.images = item.template_info == null ? item.images : item.template_info.template_cover;
                item.isVideo = true;
                // The item's id becomes entity_id, which onClick uses to open the detail page.
                item.entity_id = item.id;
            }
            return list;
        }

        @Override
        protected void handleData(List<RecommendData> list, boolean pullToRefresh) {
            // the last item's id is the cursor for the next page
            cursor =  String.valueOf(list.get(list.size() - 1).id);
        }
    }
}
