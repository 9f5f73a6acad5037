/*
 * Binds one column of a horizontal author strip that holds one or two authors. The column width is
 * a fixed fraction of the screen width. Each author block carries that author's id String as its
 * tag and shares the click listener, so one handler can tell which author was tapped. The second
 * block is hidden when author2 is null. author1 is always read, so it must be non-null.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DiscoverAuthorGroupEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ScreenUtils;

public class DiscoverAuthorHolder extends BaseViewHolder<DiscoverAuthorGroupEntity> {

    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.bg_1)
    ImageView bg_1;
    @BindView(R.id.bg_2)
    ImageView bg_2;

    public DiscoverAuthorHolder(FragmentActivity context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_discover_author, parent, listener, false);
        // The listener is stored in the holder field again after the super call.
        this.mClickListener = listener;
    }

    @Override
    public void bind(DiscoverAuthorGroupEntity authorGroupEntity) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // For example, a 1080px-wide screen gives 1080 / 4.5 = 240px, so about four and a half
        // columns are visible at once.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) / 4.5);
        rootView.setLayoutParams(params);

        ImageLoader.instance().disCropCircleDefault(mContext, authorGroupEntity.author1.getAvatar_url(), img1);
        text1.setText(authorGroupEntity.author1.getName());

        // Both blocks are made visible again first because holders are reused, and an earlier bind
        // may have hidden layout2.
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);

        if (authorGroupEntity.author2 == null) {//只有一位作者
            // INVISIBLE keeps the empty slot's space, so a one-author column has the same height
            // as a full one.
            layout2.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.instance().disCropCircleDefault(mContext, authorGroupEntity.author2.getAvatar_url(), img2);
            text2.setText(authorGroupEntity.author2.getName());
            layout2.setOnClickListener(mClickListener);
            // The tag is the author id as a String, made by "" concatenation.
            layout2.setTag(authorGroupEntity.author2.getId() + "");
        }
        layout1.setOnClickListener(mClickListener);
        layout1.setTag(authorGroupEntity.author1.getId() + "");
    }
}
