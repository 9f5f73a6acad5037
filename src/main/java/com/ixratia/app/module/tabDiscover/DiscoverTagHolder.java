/*
 * Binds one tag item as a chip. The background is one of four drawables chosen by adapter
 * position, the name is prefixed with "# ", and the item itself is the click tag for the listener.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DiscoverEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;

class DiscoverTagHolder extends BaseViewHolder<DiscoverEntity.TagBean.ItemsBeanX> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.item_column)
    View itemColumn;
    @BindView(R.id.text)
    TextView text;
    int[] tagBackgrounds = new int[]{R.drawable.discover_home_tag_bg_1, R.drawable.discover_home_tag_bg_2, R.drawable.discover_home_tag_bg_3, R.drawable.discover_home_tag_bg_4};

    public DiscoverTagHolder(FragmentActivity context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_discover_tag, parent, listener, false);
        this.mClickListener = listener;
    }

    @Override
    public void bind(DiscoverEntity.TagBean.ItemsBeanX item) {
        // Backgrounds cycle every four positions; position 5 uses index 1, discover_home_tag_bg_2.
        this.img.setImageResource(this.tagBackgrounds[getAdapterPosition() % 4]);
        this.text.setText("# " + item.getName());
        this.itemColumn.setOnClickListener(this.mClickListener);
        // The listener reads the whole item back from this tag.
        this.itemColumn.setTag(item);
    }
}
