/*
 * Binds a user search result: a circle-cropped avatar, a name highlighted from the server's markup
 * or from the keyword set by updateKeyword, and a title line shown only when present. The user id
 * is kept as the item view's tag.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class UserViewHolder extends BaseViewHolder<CommonItem> implements KeywordHolder {

    @BindView(R.id.avatar)
    ImageView mAvatarView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.flag)
    TextView mFlagView;
    /**
     * Empty until updateKeyword runs; a bind before that highlights nothing in the fallback path.
     */
    private String keyword = "";

    public UserViewHolder(Context mContext, @LayoutRes int resource, ViewGroup root, View.OnClickListener onClickListener) {
        super(mContext, resource, root, onClickListener);
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bind(CommonItem object) {
        Object realObject = object.object;
        if (realObject instanceof Result.User) {
            Result.User data = (Result.User) realObject;
            //头像
            String avatar = data.getAvatar();
            ImageLoader.instance().disCropCircle(mContext, avatar, mAvatarView, R.drawable.ic_avatar_default);
            //标题
            String nameHtml = data.getNameHigh();
            // Here the highlighted field is the name, not the title; null or empty markup falls
            // back to local highlighting.
            if (!TextUtils.isEmpty(nameHtml)) {
                ContentUtils.textHighlight(mNameView, nameHtml);
            } else {
                ResourceUtils.textHighlight(mNameView, data.getName(), keyword, "");
            }
            //摘要
            String title = data.getTitle();
            // Both branches set text and visibility so a reused holder never keeps the previous
            // user's title. For example, an empty title clears the text and hides the view.
            if (!TextUtils.isEmpty(title)) {
                mFlagView.setText(title);
                mFlagView.setVisibility(View.VISIBLE);
            } else {
                mFlagView.setText("");
                mFlagView.setVisibility(View.GONE);
            }
            // The tag is the user id.
            itemView.setTag(data.getId());
        }
    }
}
