/*
 * Renders one RecommendData item with a title, three rounded images side by side, the publish time
 * with an optional hot icon, and tags through SmallImageHolder.setTemplateTag. As in
 * SmallImageHolder, bind stores the item and puts the holder on the item view under
 * holder_title_read, so setTextViewRead can later flag the item read and restyle its title.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class ThreeImageHolder extends BaseViewHolder<RecommendData> implements ReadableHolder{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_tag_second)
    TextView tv_tag_second;
    @BindView(R.id.tv_tag_first)
    TextView tv_tag_first;
    @BindView(R.id.tv_favourite_num)
    TextView tv_favourite_num;

    private RecommendData data;

    public ThreeImageHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_image_three, parent, listener);
    }

    @Override
    public void setTextViewRead() {
        // Does nothing before a non-null bind; otherwise it also sets isRead on the item, so a
        // rebind keeps the read style.
        if (data != null && tv_title != null) {
            data.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) return;
        this.data = data;
        itemView.setTag(data);
        itemView.setTag(R.id.holder_title_read, this);//给itemView设置阅读记录的引用,在需要的时候调用
        tv_title.setText(data.title);
        ResourceUtils.setTextViewRead(tv_title, data.isRead);

        // Needs at least three entries in images; a shorter list throws IndexOutOfBoundsException
        // here.
        ImageLoader.instance().disCropRound(mContext, data.images.get(0), iv_one, false);
        ImageLoader.instance().disCropRound(mContext, data.images.get(1), iv_two, false);
        ImageLoader.instance().disCropRound(mContext, data.images.get(2), iv_three, false);
        tv_description.setText(data.columnPublishAt);

        // The description holds only the time, with no author name unlike SmallImageHolder, and 0
        // clears an icon left from an earlier bind.
        int hotResId = data.is_hot == 1 ? R.drawable.ic_hot : 0;
        tv_description.setCompoundDrawablesWithIntrinsicBounds(hotResId, 0, 0, 0);
        SmallImageHolder.setTemplateTag(tv_tag_first,tv_tag_second,data.tagFirst,data.tagSecond,tv_favourite_num,data.favourite_num,data.isHiddenTag);
    }

}
