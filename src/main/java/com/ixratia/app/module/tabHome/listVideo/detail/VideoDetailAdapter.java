/*
 * Adapter for the video detail screen: a header row for the video followed by comment rows,
 * reusing the comment adapter's machinery. onCreateViewHolder handles view type -3 with an error
 * holder and hands every other type to the parent adapter; onCreateViewHolder2 maps the remaining
 * view types to concrete holders. getDataItemCount and getDataItemViewType agree on one extra slot
 * after the data when the list has two or more items, reported as type -1. VideoDetailViewHolder
 * fills the header from a VideoDetailInfo and stores data objects as view tags, so the single
 * shared click listener can tell which item and which action was tapped.
 */
package com.ixratia.app.module.tabHome.listVideo.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.ExpandableTextView;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.detail.VideoDetail;
import com.ixratia.app.module.comment.CommentAdapter2;
import com.ixratia.app.module.comment.CommentChildHolder;
import com.ixratia.app.module.comment.CommentDividerHolder;
import com.ixratia.app.module.comment.CommentHolder;
import com.ixratia.app.module.comment.CommentTitleHolder;
import com.ixratia.app.module.comment.CommentTotalHolder;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

class VideoDetailAdapter extends CommentAdapter2 {

    /**
     * View type for the header row, matched in onCreateViewHolder2.
     */
    final static int TYPE_VIDEO_DETAIL = 6;

    /**
     * Has no case in onCreateViewHolder2, so an item with this type gets a CommentDividerHolder
     * from the default branch.
     */
    final static int TYPE_PLACEHOLDER = 7;

    VideoDetailAdapter(Context context, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        super(context, true, listener, longClickListener);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Each item's own type field picks the holder; any number without a case here, such as 7,
        // produces a divider holder.
        switch (viewType) {
            case TYPE_VIDEO_DETAIL:
                return new VideoDetailViewHolder(mAdapterContext, parent, clickListener);
            case 0:
                return new CommentTitleHolder(mAdapterContext, parent, false);
            case 1:
                return new CommentHolder(mAdapterContext, parent, R.layout.holder_comment, clickListener, longClickListener);
            case 2:
                return new CommentChildHolder(mAdapterContext, parent, R.layout.holder_comment_child, clickListener, longClickListener);
            case 3:
                return new CommentTotalHolder(mAdapterContext, parent, R.layout.holder_comment_total, clickListener);
            case 10:
                return new SmallImageHolder(mAdapterContext, parent, clickListener);
            default:
                return new CommentDividerHolder(mAdapterContext, R.layout.holder_comment_divider, parent);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checked before delegating, so the error row never reaches the parent's type handling.
        if (viewType == -3) {
            return new ErrorViewHolder2(mAdapterContext, parent, clickListener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // the position right after the last item is the footer
        if (mList != null && position == mList.size()) {
            // With three items, positions 0 to 2 return their item's type and position 3, the
            // extra slot counted by getDataItemCount, returns -1.
            return -1;
        }
        return mList.get(position).type;
    }

    @Override
    protected int getDataItemCount() {
        // Null or empty data gives zero rows, so getDataItemViewType is never asked for a
        // position.
        if (CollectionUtils.isEmpty(mList)) {
            return 0;
        }
        int size = mList.size();
        // A lone item, typically just the header, gets no extra slot: one row in total.
        if (mList.size() == 1) {
            return 1;
        }
        // Two or more items add one slot at position size, e.g. 5 items give 6 rows.
        return size + 1;
    }

    /**
     * Header row bound to VideoDetailInfo; the listener given at construction receives clicks on
     * follow, tags, praise, share and sofa views.
     */
    static class VideoDetailViewHolder extends BaseViewHolder<VideoDetailInfo> {

        @BindView(R.id.title) TextView mTitleView;
        @BindView(R.id.time) TextView mTimeView;
        @BindView(R.id.follow) TextView mFollowView;
        @BindView(R.id.tags) View mTagsView;
        @BindView(R.id.tag1) TextView mTag1View;
        @BindView(R.id.tag2) TextView mTag2View;
        @BindView(R.id.tag3) TextView mTag3View;
        @BindView(R.id.tag4) TextView mTag4View;
        @BindView(R.id.tag5) TextView mTag5View;
        @BindView(R.id.detail_praise_container) View mPraiseContainerView;
        @BindView(R.id.praise) View mPraiseView;
        @BindView(R.id.praise_count) TextView mPraiseCountView;
        @BindView(R.id.wechat_friends) View mWechatFriendsView;
        @BindView(R.id.wechat_moments) View mWechatMomentsView;
        @BindView(R.id.weibo) View mWeiBoView;
        @BindView(R.id.empty) View mEmptyView;
        @BindView(R.id.sofa) View mSofaView;
        @BindView(R.id.container_title) View container_title;

        @BindView(R.id.expandView) ExpandableTextView expandTextView;

        @BindView(R.id.personVideoIcon) ImageView personVideoIcon;
        @BindView(R.id.personVideoTitle) TextView personVideoTitle;


        VideoDetailViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_video1, parent, listener, false);
        }

        @Override
        public void bind(VideoDetailInfo info) {
            // A null info leaves whatever the recycled holder showed before.
            if (info == null) return;
            //titleView
            mTitleView.setText(info.getTitle());
            // Both branches set visibility, so a recycled holder cannot keep a stale hidden or
            // shown state for the summary.
            if (TextUtils.isEmpty(info.summary)) {
                expandTextView.setVisibility(View.GONE);
            } else {
                expandTextView.setVisibility(View.VISIBLE);
                expandTextView.setText(info.summary);
            }

            User user = info.user;
            // Without a user, the nickname and avatar views are left untouched.
            if (user != null) {
                personVideoTitle.setText(user.nickname);
                ImageLoader.instance()
                        .disCropCircle(mContext, info.user.avatar_url, personVideoIcon);
            }

            String time = info.getTime();

            // The middle dot is prefixed to the time text as a separator.
            mTimeView.setText("·" + time);

            // Only ever set to VISIBLE here; this method never hides the follow view.
            if (!TextUtils.isEmpty(info.getColumnName())) {
                mFollowView.setVisibility(View.VISIBLE);

            }
            // Activated state and label both come from the same flag; the info object as tag tells
            // the click handler which video to follow or unfollow.
            boolean follow = info.isFollow();
            mFollowView.setActivated(follow);
            mFollowView.setText(mContext.getString(follow ? R.string.follow_activated : R.string.follow_normal));
            mFollowView.setOnClickListener(mClickListener);
            mFollowView.setTag(info);
            //tags
            List<VideoDetail.Tag> tags = info.getTags();
            if (tags.isEmpty()) {
                mTagsView.setVisibility(View.GONE);
            } else {
                mTagsView.setVisibility(View.VISIBLE);
                // All five tag slots are hidden first so a recycled holder drops tags from an
                // earlier bind, then the loop re-shows only the slots that get data.
                mTag1View.setVisibility(View.GONE);
                mTag2View.setVisibility(View.GONE);
                mTag3View.setVisibility(View.GONE);
                mTag4View.setVisibility(View.GONE);
                mTag5View.setVisibility(View.GONE);
                int size = tags.size();
                // Indexes beyond 4 match no case, so at most five tags appear; with three tags,
                // tag1 to tag3 become visible and tag4 and tag5 stay gone.
                for (int i = 0; i < size; i++) {
                    switch (i) {
                        case 0: {
                            VideoDetail.Tag tag = tags.get(i);
                            mTag1View.setText(tag.getName());
                            mTag1View.setVisibility(View.VISIBLE);
                            // The Tag object as view tag lets the click handler know which tag was
                            // tapped.
                            mTag1View.setTag(tag);
                            mTag1View.setOnClickListener(mClickListener);
                        }
                        break;
                        case 1: {
                            VideoDetail.Tag tag = tags.get(i);
                            mTag2View.setText(tag.getName());
                            mTag2View.setVisibility(View.VISIBLE);
                            mTag2View.setTag(tag);
                            mTag2View.setOnClickListener(mClickListener);
                        }
                        break;
                        case 2: {
                            VideoDetail.Tag tag = tags.get(i);
                            mTag3View.setText(tag.getName());
                            mTag3View.setVisibility(View.VISIBLE);
                            mTag3View.setTag(tag);
                            mTag3View.setOnClickListener(mClickListener);
                        }
                        break;
                        case 3: {
                            VideoDetail.Tag tag = tags.get(i);
                            mTag4View.setText(tag.getName());
                            mTag4View.setVisibility(View.VISIBLE);
                            mTag4View.setTag(tag);
                            mTag4View.setOnClickListener(mClickListener);
                        }
                        break;
                        case 4: {
                            VideoDetail.Tag tag = tags.get(i);
                            mTag5View.setText(tag.getName());
                            mTag5View.setVisibility(View.VISIBLE);
                            mTag5View.setTag(tag);
                            mTag5View.setOnClickListener(mClickListener);
                        }
                        break;
                    }
                }
            }
            //praise container
            mPraiseContainerView.setOnClickListener(mClickListener);
            // Tagged with the whole info so the click handler can toggle praise on this video.
            mPraiseContainerView.setTag(info);
            //praise count
            String praiseCountText = info.getLike();
            mPraiseCountView.setText(praiseCountText);
            //praise activation state
            boolean praiseActivated = info.isLike();
            // The icon and the count share one activated state so both reflect whether this video
            // is liked.
            mPraiseView.setActivated(praiseActivated);
            mPraiseCountView.setActivated(praiseActivated);
            //share
            mWechatFriendsView.setOnClickListener(mClickListener);
            mWechatMomentsView.setOnClickListener(mClickListener);
            mWeiBoView.setOnClickListener(mClickListener);
            // All three share targets carry the same share data; the view id is what tells the
            // handler which channel was chosen.
            mWechatFriendsView.setTag(info.getShare());
            mWechatMomentsView.setTag(info.getShare());
            mWeiBoView.setTag(info.getShare());
            //empty
            container_title.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mSofaView.setOnClickListener(mClickListener);

        }
    }

    /**
     * Created only for view type -3; its layout is fixed, so bind has nothing to fill in.
     */
    private static class ErrorViewHolder2 extends BaseViewHolder<Object> {

        ErrorViewHolder2(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_video_error, parent, listener);
        }

        @Override
        public void bind(Object bean) {

        }
    }
}
