/*
 * Shows a lazily loaded list of mixed CommonItem entries through NewsRecommendAdapter, separated
 * by thin dividers. Clicks from the items come to onClick, which works in two ways. If the view is
 * a monographic entity, it opens a detail page chosen by the entity's type. Otherwise, if the tag
 * is a RecommendData, it routes by entity type, id and ad URL through UrlRouter. Both paths save
 * read status through ReadStatusStore.
 */
package com.ixratia.app.module.tabDiscover;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DiscoverAllMonFragment extends BaseLazyListFragment<CommonItem, MonographicPresenter> implements View.OnClickListener {

    private HorizontalDividerItemDecoration dividerItemDecoration;

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        // The fragment's onClick is the item click listener for the adapter.
        return new NewsRecommendAdapter(context, this::onClick, null);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter.start();
        // The null check lets the divider be added only once, even if initView runs again on this
        // instance.
        if (dividerItemDecoration == null) {
            // 1-pixel divider, inset 15dp on both sides, with no divider after the last item.
            dividerItemDecoration =
                    new HorizontalDividerItemDecoration.Builder(context)
                            .size(1)
                            .color(ResourceUtils.getColor(R.color.divider_app_light))
                            .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                            .showLastDivider(false)
                            .build();
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        // The 50dp bottom padding is set again on every initView.
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
    }

    @Override
    public MonographicPresenter providePresenter() {
        return new MonographicPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.holder_monographic_entity) {
            MonographicEntity entity = (MonographicEntity) view.getTag();
            // Photo and timeline entities open the "monographic" detail page by entity_id; every
            // other type opens by its own type and id.
            if ("photo".equals(entity.type) || "timeline".equals(entity.type)) {
                //图集和时间线类型跳转到专辑详情页
                ContentUtils.startEntityDetail(context, "monographic", entity.entity_id, null);
                if (view.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                    ((ReadableHolder) view.getTag(R.id.holder_title_read)).setTextViewRead();
                    ReadStatusStore.saveReadArticle(entity.entity_id);
                }
            } else {
                ContentUtils.startEntityDetail(context, entity.type, entity.id, null);
            }
            // This runs for every entity type, so photo and timeline items save both entity_id and
            // id as read.
            ResourceUtils.setTextViewRead((TextView) view.findViewById(R.id.tv_title), true);
            ReadStatusStore.saveReadArticle(entity.id);
            // The return keeps an entity click from also going through the RecommendData path
            // below.
            return;
        }

        String article_type = null, entity_id = null, url = null;
        if (view.getTag() instanceof RecommendData) {
            RecommendData data = (RecommendData) view.getTag();
            if (data == null) {
                return;
            }
            article_type = data.entity_type;
            entity_id = data.entity_id;
            TemplateInfo templateInfo = data.template_info;
            // Items without template_info get an empty URL instead of null.
            url = templateInfo == null ? "" : templateInfo.adUrl;
            String sensorLocation;
            // Ad items use "ad" as the sensor location; all others use their entity type.
            if ("ad".equals(data.type)) {
                sensorLocation = "ad";
            } else {
                sensorLocation = article_type;
            }
            ContentUtils.convertSensorType(sensorLocation);
        }
        // If the tag is not a RecommendData, or its entity_type is empty, the click is ignored.
        if (TextUtils.isEmpty(article_type)) {
            return;
        }
        if (view.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
            ((ReadableHolder) view.getTag(R.id.holder_title_read)).setTextViewRead();
            ReadStatusStore.saveReadArticle(entity_id);
        }
        UrlRouter.jumpTo(context, article_type, entity_id, url, true, null);
    }
}
