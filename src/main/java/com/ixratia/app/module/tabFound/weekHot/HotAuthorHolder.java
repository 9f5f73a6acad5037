/*
 * Binds one HotAuthor to a row: avatar, name tags, description, optional view count, rank badge
 * and follow button. bind stores the item and tags the views that the fragment's click handler
 * reads back: the author id on the row, and the holder itself on the follow button and under
 * holder_title_read. setFocusOrNot and setTextViewRead let the fragment restyle the row later
 * without rebinding it.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.HotAuthor;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.userBusiness.note.EnTypefaceProvider;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class HotAuthorHolder extends BaseViewHolder<HotAuthor> implements ReadableHolder {
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.container)
    NameTagsLinearViewGroup nameTagsLinearViewGroup;

    /**
     * The item currently bound. The fragment compares against it to tell whether the holder was
     * reused while a request ran.
     */
    HotAuthor hotAuthor;

    HotAuthorHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_hot_author, parent, clickListener);
    }

    void setFocusOrNot(boolean isFocus) {
        // Followed authors get the grey label and outline; others get the blue ones.
        if (isFocus) {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_activated));
            tv_focus.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            tv_focus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rect_999ca0));
        } else {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_normal));
            tv_focus.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            tv_focus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rect_4285f4));
        }
    }

    @Override
    public void setTextViewRead() {
        // Returns early when the author is already read, so repeated clicks do not redraw the
        // tags.
        if (hotAuthor != null && nameTagsLinearViewGroup != null && !hotAuthor.isRead) {
            hotAuthor.isRead = true;
            nameTagsLinearViewGroup.setListTag(true,hotAuthor.name, hotAuthor.title);
        }
    }

    @Override
    public void bind(HotAuthor item) {
        if (item == null) return;
        hotAuthor = item;
        // The id lets the fragment's switch tell a row click from a follow click on the shared
        // listener.
        itemView.setId(R.id.holder_hot_author);
        itemView.setTag(item.id);
        itemView.setOnClickListener(mClickListener);
        itemView.setTag(R.id.holder_title_read, this);
        tv_focus.setTag(this);
        tv_focus.setOnClickListener(mClickListener);

        ImageLoader.instance().disCropCircle(mContext, item.avatar_url, imageView);
        nameTagsLinearViewGroup.setListTag(item.isRead,item.name, item.title);
        tv_description.setText(item.introduction);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_focus.getLayoutParams();
        // With no view count, the follow button moves to the top of its frame. With a count, it is
        // centered beside it.
        if (TextUtils.isEmpty(item.viewCount)) {
            tv_amount.setVisibility(View.GONE);
            params.gravity = Gravity.TOP;
        } else {
            tv_amount.setVisibility(View.VISIBLE);
            tv_amount.setText(item.viewCount);
            params.gravity = Gravity.CENTER;
        }
        tv_focus.setLayoutParams(params);
        tv_sort.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
        // order is zero-based: 0 to 2 get medal icons and no text, and higher values show as text,
        // e.g. order 3 shows "4". Each branch clears what the others set, since a recycled row may
        // still hold the previous item's icon or text.
        switch (item.order) {
            case 0:
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_first, 0, 0, 0);
                tv_sort.setText(null);
                break;
            case 1:
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_second, 0, 0, 0);
                tv_sort.setText(null);
                break;
            case 2:
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_third, 0, 0, 0);
                tv_sort.setText(null);
                break;
            default:
                tv_sort.setText(String.valueOf(item.order + 1));
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        // The follow button is hidden on the current user's own entry.
        if (item.isMe()) {
            tv_focus.setVisibility(View.GONE);
        } else {
            tv_focus.setVisibility(View.VISIBLE);
            setFocusOrNot(item.isFollow);
        }
    }
}
