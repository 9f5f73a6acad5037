/*
 * Renders one followed-content row from a RecommendData: the rounded image, the title with read
 * styling, the publish time with an audio or hot icon, and a video or audio badge. bind also gives
 * the item view the id holder_article and stores the data and the holder itself as tags, so
 * HomeFocusFragment's onClick can route the tap and call back setTextViewRead through
 * ReadableHolder. setTextViewRead sets the data's isRead flag and restyles the title, and it does
 * so only once per item.
 */
package com.ixratia.app.module.tabHome.focus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class HomeFocusHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {

	@BindView(R.id.tv_title_focus) TextView tv_title_focus;
	@BindView(R.id.imageView) ImageView imageView;
	@BindView(R.id.iv_audio) ImageView iv_audio;
	@BindView(R.id.tv_title) TextView tv_title;
	@BindView(R.id.tv_description) TextView tv_description;

	private RecommendData recommendData;

	HomeFocusHolder(Context context, ViewGroup parent, View.OnClickListener mClickListener) {
		super(context, R.layout.holder_list_focus, parent, mClickListener);
	}

	@Override public void setTextViewRead() {
		// Because isRead is stored on the data object, the same item shows the read style again
		// when it is rebound.
		if (recommendData != null && tv_title != null && !recommendData.isRead) {
			recommendData.isRead = true;
			ResourceUtils.setTextViewRead(tv_title, true);
		}
	}

	@Override
	public void bind(RecommendData data) {
		if (data == null) return;
		recommendData = data;
		// The id and tags form the contract that HomeFocusFragment.onClick reads: the
		// holder_article id, the data as the plain tag, and this holder under
		// R.id.holder_title_read.
		itemView.setId(R.id.holder_article);
		itemView.setTag(data);
		itemView.setTag(R.id.holder_title_read, this);
		ImageLoader.instance().disCropRound(mContext, data.imageUrl, imageView, false);
		tv_title.setText(data.title);
		ResourceUtils.setTextViewRead(tv_title, data.isRead);
		// 音频或热门标识
		int icon = 0;
		// Audio wins over hot, so an item that is audio and has is_hot 1 shows the audio icon; an
		// icon of 0 leaves no left drawable.
		if (data.isAudio) {// 音频文章
			icon = R.drawable.ic_tag_audio;
		} else if (data.is_hot == 1) {// 热门文章
			icon = R.drawable.ic_hot;
		}
		tv_description.setText(data.columnPublishAt);
		tv_description.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

		// 视频/音频的标识
		if (data.isVideo) {// 视频文章
			iv_audio.setVisibility(View.VISIBLE);
			iv_audio.setImageResource(R.drawable.ic_video_play_36);
		} else if (data.isAudio) {// 音频文章
			iv_audio.setVisibility(View.VISIBLE);
			iv_audio.setImageResource(R.drawable.ic_audio);
		} else {
			iv_audio.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(data.focusTitle)) {
			tv_title_focus.setVisibility(View.GONE);
		} else {
			tv_title_focus.setVisibility(View.VISIBLE);
			tv_title_focus.setText(data.focusTitle);
		}
		tv_title_focus.setVisibility(View.GONE);// 始终隐藏
	}
}
