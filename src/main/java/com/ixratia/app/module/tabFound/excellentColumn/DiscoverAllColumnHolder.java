/*
 * Binds a column entry to a grid card showing its title prefixed with "# ", its introduction, a
 * follow label and a decorative background chosen by adapter position. The whole card is tagged
 * with the data and given the holder_choosen_column id. The follow label is tagged with the holder
 * itself, so one click listener can tell the two targets apart and later reach this holder to
 * relabel it.
 */
package com.ixratia.app.module.tabFound.excellentColumn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DataFoundItem2;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

public class DiscoverAllColumnHolder extends BaseViewHolder<DataFoundItem2> {

    public DataFoundItem2 item;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_description)
    TextView tv_description;

    /**
     * Backgrounds are cycled by position: position 5 gives 5 % 4 = 1, so the second drawable.
     */
    int[] tagBackgrounds = {R.drawable.discover_tag_bg_1, R.drawable.discover_tag_bg_2,
            R.drawable.discover_tag_bg_3, R.drawable.discover_tag_bg_4};

    public DiscoverAllColumnHolder(Context context, ViewGroup container, View.OnClickListener listener) {
        super(context, R.layout.holder_choosen_column, container, listener, true);
    }


    /**
     * Switches the label text only; the item's own follow flag is left for the caller to update.
     */
    public void setFocusOrNot(boolean isCollected) {
        if (isCollected) {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_activated));
        } else {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_normal));
        }
    }

    @Override
    public void bind(DataFoundItem2 data) {
        if (data == null) {
            return;
        }
        item = data;
        itemView.setTag(data);
        itemView.setId(R.id.holder_choosen_column);
        tv_title.setText("# " + data.title);
        imageView.setImageResource(tagBackgrounds[getAdapterPosition() % 4]);
        tv_description.setText(data.introduction);
        tv_focus.setTag(this);
        tv_focus.setOnClickListener(mClickListener);
        // A follow_status of 1 means followed; any other value shows the normal label.
        setFocusOrNot(data.follow_status == 1);
    }
}
