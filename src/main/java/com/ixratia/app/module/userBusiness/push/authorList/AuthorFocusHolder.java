/*
 * Renders one followed author as a list row with a round avatar, the name, and a switch that is on
 * when switch_status is 1. The tags and id set in bind are how AuthorListFragment later tells
 * which author was tapped or toggled.
 */
package com.ixratia.app.module.userBusiness.push.authorList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.SwitchButton;
import com.ixratia.app.utils.ImageLoader;

class AuthorFocusHolder extends BaseViewHolder<FocusItem> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.switch_author)
    SwitchButton switch_author;

    private CompoundButton.OnCheckedChangeListener checkedListener;

    AuthorFocusHolder(Context context, ViewGroup parent, View.OnClickListener listener,
            CompoundButton.OnCheckedChangeListener checkedListener) {
        super(context, R.layout.holder_author_focus, parent, listener);
        this.checkedListener = checkedListener;
    }

    @Override
    public void bind(FocusItem focusItem) {
        // AuthorListFragment.onClick matches the fixed holder_author id and passes this user id
        // tag to the user home screen.
        this.itemView.setTag(focusItem.follow_user.id);
        this.itemView.setId(R.id.holder_author);
        ImageLoader.instance()
                .disCropRound(mContext, focusItem.follow_user.avatar_url, imageView, false);
        tv_title.setText(focusItem.follow_user.name);
        switch_author.setCheckedImmediatelyNoEvent(focusItem.switch_status == 1);
        // The whole FocusItem is attached to the switch so that onCheckedChanged can send item.id
        // and, on success, update switch_status.
        switch_author.setTag(focusItem);
        switch_author.setOnCheckedChangeListener(checkedListener);
    }
}
