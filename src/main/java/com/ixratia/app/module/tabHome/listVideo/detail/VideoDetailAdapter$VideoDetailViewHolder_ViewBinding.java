/*
 * Copies view references from the inflated video detail layout into the fields of a
 * VideoDetailViewHolder, and later clears them. The constructor looks up each layout id under the
 * source view and stores the result on the target holder, casting where the field has a narrower
 * type; ButterKnife's findRequiredView helpers throw when an id is missing, and the quoted field
 * name goes into that error message. unbind nulls every field and then drops the target itself, so
 * the holder stops pointing at the views. A second unbind call throws IllegalStateException.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.ExpandableTextView;

public class VideoDetailAdapter$VideoDetailViewHolder_ViewBinding<T extends VideoDetailAdapter.VideoDetailViewHolder> implements Unbinder {
	/**
	 * Holder whose fields are written; set to null by unbind, which marks this binding as cleared.
	 */
	protected T target;

	/**
	 * Must run before the holder's bind reads any of these fields, since they start out null.
	 */
	@UiThread
	public VideoDetailAdapter$VideoDetailViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
		target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
		target.mFollowView = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowView'", TextView.class);
		// Kept as a plain View because the holder only toggles its visibility.
		target.mTagsView = Utils.findRequiredView(source, R.id.tags, "field 'mTagsView'");
		target.mTag1View = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'mTag1View'", TextView.class);
		target.mTag2View = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'mTag2View'", TextView.class);
		target.mTag3View = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'mTag3View'", TextView.class);
		target.mTag4View = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'mTag4View'", TextView.class);
		target.mTag5View = Utils.findRequiredViewAsType(source, R.id.tag5, "field 'mTag5View'", TextView.class);
		target.mPraiseContainerView = Utils.findRequiredView(source, R.id.detail_praise_container,
				"field 'mPraiseContainerView'");
		target.mPraiseView = Utils.findRequiredView(source, R.id.praise, "field 'mPraiseView'");
		target.mPraiseCountView = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'mPraiseCountView'",
				TextView.class);
		target.mWechatFriendsView = Utils.findRequiredView(source, R.id.wechat_friends, "field 'mWechatFriendsView'");
		target.mWechatMomentsView = Utils.findRequiredView(source, R.id.wechat_moments, "field 'mWechatMomentsView'");
		target.mWeiBoView = Utils.findRequiredView(source, R.id.weibo, "field 'mWeiBoView'");
		target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
		target.mSofaView = Utils.findRequiredView(source, R.id.sofa, "field 'mSofaView'");
		target.container_title = Utils.findRequiredView(source, R.id.container_title, "field 'container_title'");
		// Cast to the app's own ExpandableTextView, which the holder shows or hides depending on
		// the summary.
		target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'expandTextView'", ExpandableTextView.class);
		target.personVideoIcon = Utils.findRequiredViewAsType(source, R.id.personVideoIcon, "field 'personVideoIcon'", ImageView.class);
		target.personVideoTitle = Utils.findRequiredViewAsType(source, R.id.personVideoTitle, "field 'personVideoTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a repeated unbind, which would otherwise silently null the fields of a
		// holder that no longer belongs to this binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleView = null;
		target.mTimeView = null;
		target.mFollowView = null;
		target.mTagsView = null;
		target.mTag1View = null;
		target.mTag2View = null;
		target.mTag3View = null;
		target.mTag4View = null;
		target.mTag5View = null;
		target.mPraiseContainerView = null;
		target.mPraiseView = null;
		target.mPraiseCountView = null;
		target.mWechatFriendsView = null;
		target.mWechatMomentsView = null;
		target.mWeiBoView = null;
		target.mEmptyView = null;
		target.mSofaView = null;
		target.container_title = null;
		target.expandTextView = null;
		target.personVideoIcon = null;
		target.personVideoTitle = null;

		// Clearing the reference last is what makes the guard above trip on the next call.
		this.target = null;
	}
}
