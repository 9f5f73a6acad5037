/*
 * Shows a topic block in the recommended feed: a title, a link to the whole topic, and one
 * inflated row per entry in the item's template entity list. bind rebuilds all rows on every call
 * and sets each row's read style from ReadStatusStore. It tags the title, the link and each row
 * with their data, and the link and rows also with this holder, so the shared click listener can
 * reach the holder's setTextViewRead to grey the title.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class BigMonographicHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {

    @BindView(R.id.tv_big_monographic_title)
    TextView tv_big_monographic_title;
    @BindView(R.id.container_to_whole_monographic)
    View container_to_whole_monographic;
    @BindView(R.id.container)
    LinearLayout container;
    private boolean refresh = true;
    /**
     * The item from the latest bind; setTextViewRead changes its isRead flag in place.
     */
    private RecommendData recommendData;

    BigMonographicHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_monographic_big, parent, clickListener, false);
    }

    /**
     * Maps an entity type to the label shown on a row's tag. Null, empty, "post" and unknown types
     * all give "", which bind treats as hiding the tag.
     */
    private static String entityTypeLabel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "post":
                return "";
            case "theme":
                return "话题";
            case "vote":
                return "投票";
            case "monographic":
                return "专题";
            case "newsflash":
                return "快讯";
            case "video":
                return "视频";
            case "audio":
                return "音频";
            case "photo":
                return "图集";
            case "timeline":
                return "时间线";
        }
        return "";
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void setTextViewRead() {
        // Either may be null before the first bind or after the views are unbound.
        if (recommendData == null || tv_big_monographic_title == null) {
            return;
        }
        // Only the first call changes the flag and the text style; later calls return without
        // work.
        if (!recommendData.isRead) {
            recommendData.isRead = true;
            ResourceUtils.setTextViewRead(tv_big_monographic_title, true);
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) {
            return;
        }
        recommendData = data;
        // The holder is recycled, so rows from a previous item must go before new ones are added,
        // or they would pile up.
        container.removeAllViews();
        // 标题
        tv_big_monographic_title.setText(data.title);
        tv_big_monographic_title.setTag(data);
        tv_big_monographic_title.setOnClickListener(mClickListener);
        ResourceUtils.setTextViewRead(tv_big_monographic_title, data.isRead);
        container_to_whole_monographic.setTag(data);
        // A keyed tag keeps the default tag free for the data.
        container_to_whole_monographic.setTag(R.id.holder_title_read, this);
        container_to_whole_monographic.setOnClickListener(mClickListener);
        // A null anywhere along template_info.template_extra yields no list; with an empty or
        // missing list only the title and link are shown.
        List<MonographicEntity> entity_list = (data.template_info == null || data.template_info.template_extra == null)
                ? null
                : data.template_info.template_extra.entity_list;
        if (CollectionUtils.isEmpty(entity_list)) {
            return;
        }
        for (MonographicEntity entity : entity_list) {
            View child = ResourceUtils.inflate(mContext, R.layout.holder_monographic_entity);
            // Copies the parent item's entity_id onto each entity, changing the shared model, so a
            // row click carries the parent's id.
            entity.entity_id = data.entity_id;
            TextView tv_title = child.findViewById(R.id.tv_title);
            TextView tv_column = child.findViewById(R.id.tv_column);
            TextView tv_tag = child.findViewById(R.id.tv_tag);
            tv_title.setText(entity.title);
            // A row's read state comes from the store by the row's own id, not from the parent's
            // isRead flag.
            ResourceUtils.setTextViewRead(tv_title, ReadStatusStore.readArticle(entity.id));
            tv_column.setText(entity.column_name);
            String typeLabel = entityTypeLabel(entity.type);
            // For example, type "vote" shows the tag with its label, while "post" hides it.
            if (TextUtils.isEmpty(typeLabel)) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(typeLabel);
            }
            child.setTag(R.id.holder_title_read, this);
            child.setTag(entity);
            // The fixed id lets the shared listener tell a row click from a click on the title or
            // the link.
            child.setId(R.id.holder_monographic_entity);
            child.setOnClickListener(mClickListener);
            container.addView(child, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
