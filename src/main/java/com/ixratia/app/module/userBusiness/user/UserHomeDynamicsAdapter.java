/*
 * Turns each user dynamics event into one of six row layouts. getItemType reads the event's own
 * type code, onCreateHolder maps that code to a holder class, and each holder's bind fills its
 * views from the event and its extra data. Every holder shares the single click listener given at
 * construction. Each holder stores the event as the row's tag, so the listener can read the event
 * back from the clicked view.
 */
package com.ixratia.app.module.userBusiness.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.user.Dynamics;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class UserHomeDynamicsAdapter extends BaseRefreshLoadMoreAdapter<Dynamics.Event> {

    /**
     * Click listener handed to every holder; UserHomeDynamicsFragment passes itself here.
     */
    private View.OnClickListener clickListener;

    UserHomeDynamicsAdapter(Context context, View.OnClickListener listener) {
        super(context, true);
        this.clickListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        // Positions inside the event list use the event's type code. Negative positions or
        // positions past the list end fall back to the base adapter's type.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getType();
        }
        return super.getItemType(position);
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Codes 2 to 6 pick user, tag, column, comment and album rows. Code 1 and any unknown code
        // build an article row, so an event of type 7 would render as an article.
        switch (viewType) {
            case 2: {
                return new UserViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
            case 3: {
                return new TagViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
            case 4: {
                return new ColumnViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
            case 5: {
                return new CommentViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
            case 6: {
                return new AlbumViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
            case 1:
            default: {
                return new ArticleViewHolder(viewGroup.getContext(), viewGroup, clickListener);
            }
        }
    }

    /**
     * 用户 viewHolder
     */
    static class UserViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.type)
        TextView mTypeView;
        @BindView(R.id.avatar)
        ImageView mAvatarView;
        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.flag)
        TextView mFlagView;

        UserViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_user, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            // A null event returns before touching the views, so they keep whatever the previous
            // bind put there.
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            // isAuthor drives both the type label and the flag. Authors get the author label and a
            // visible flag showing the extra's title; others get the user label and the flag is
            // hidden.
            boolean isAuthor = item.isAuthor();
            mTypeView.setText(isAuthor ? R.string.dynamics_author : R.string.dynamics_user);
            ImageLoader.instance().disCropCircle(mContext, item.getExtra().getAvatar(), mAvatarView);
            mNameView.setText(item.getExtra().getName());
            if (isAuthor) {
                mFlagView.setVisibility(View.VISIBLE);
                mFlagView.setText(item.getExtra().getTitle());
            } else {
                // Hiding the flag here matters when the holder is bound again: without it, a flag
                // set for an earlier author event would stay visible.
                mFlagView.setVisibility(View.GONE);
            }
            // The tag is what the fragment's onClick casts back to an event when the row is
            // clicked.
            itemView.setTag(item);
        }
    }

    /**
     * Tag row: shows the event time, and shows the extra's name in the view bound to R.id.tag.
     */
    public static class TagViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.tag)
        TextView mNameView;

        public TagViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_tag, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            mNameView.setText(item.getExtra().getName());
            itemView.setTag(item);
        }
    }

    /**
     * Column row: shows the time plus the extra's name. AlbumViewHolder inflates this same layout.
     */
    static class ColumnViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.column_name)
        TextView mNameView;

        ColumnViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_column, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            mNameView.setText(item.getExtra().getName());
            itemView.setTag(item);
        }
    }

    /**
     * 评论 viewHolder
     */
    static class CommentViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.type)
        TextView mTypeView;
        @BindView(R.id.reply_container)
        View mReplyContainerView;
        @BindView(R.id.reply_name)
        TextView mReplyName;
        @BindView(R.id.reply_content)
        TextView mReplyContent;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.container_passage)
        View container_passage;
        @BindView(R.id.cover)
        ImageView imageView;
        @BindView(R.id.title)
        TextView tv_title;

        CommentViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_comment, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            // The comment's own text comes from the extra's content. The passage block and the
            // reply block below are each set both ways, so no branch leaves a previous event's
            // state behind.
            tv_content.setText(item.getExtra().getContent());

            // With no template_info, the passage preview is hidden entirely and its title and
            // cover are left untouched.
            if (item.template_info == null) {
                container_passage.setVisibility(View.GONE);
            } else {
                container_passage.setVisibility(View.VISIBLE);
                tv_title.setText(item.template_info.template_title);

                // Newsflash passages get their own error placeholder; every other extra type uses
                // the small generic one.
                int errorHolder = R.drawable.error_placeholder_small;
                if ("newsflash".equals(item.getExtra().getType())) {
                    errorHolder = R.drawable.place_holder_newsflash;
                }

                // When template_cover is null or empty, cover stays the empty string and the
                // loader is still called with the chosen placeholder id. For example, a newsflash
                // event with no covers passes "" and place_holder_newsflash.
                String cover = "";
                if (!CollectionUtils.isEmpty(item.template_info.template_cover)) {
                    cover = item.template_info.template_cover.get(0);
                }

                ImageLoader.instance().disCenterCropDEFResId(mContext, cover, errorHolder, imageView);
            }

            // A reply shows the reply label and the replied-to name. Its content is swapped for a
            // status string when basic_comment_state is deleted, rejected or reviewing, and is
            // shown as written otherwise.
            if (item.isReplyComment()) {
                mTypeView.setText(R.string.dynamics_reply_comment);
                mReplyContainerView.setVisibility(View.VISIBLE);
                mReplyName.setText(item.getExtra().getReplayName());
                if ("deleted".equals(item.basic_comment_state)) {
                    mReplyContent.setText(R.string.comment_state_deleted);
                } else if ("rejected".equals(item.basic_comment_state)) {
                    mReplyContent.setText(R.string.comment_state_rejected);
                } else if ("reviewing".equals(item.basic_comment_state)) {
                    mReplyContent.setText(R.string.comment_state_reviewing);
                } else {
                    mReplyContent.setText(item.getExtra().getReplayContent());
                }
            } else {
                mTypeView.setText(R.string.dynamics_comment);
                mReplyContainerView.setVisibility(View.GONE);
                // The texts are blanked as well as the container hidden, so a holder last used for
                // a reply row holds no stale reply text.
                mReplyName.setText("");
                mReplyContent.setText("");
            }
            // The passage container gets the shared listener and the event as its tag, which the
            // fragment's container_passage branch uses to open the linked entity. These are set
            // even while the container is hidden.
            container_passage.setOnClickListener(mClickListener);
            container_passage.setTag(item);
            itemView.setTag(item);
        }
    }

    /**
     * 文章/视频
     */
    public static class ArticleViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.column_name)
        TextView mColumnNameView;
        @BindView(R.id.cover)
        ImageView mCoverView;
        @BindView(R.id.type)
        TextView mTypeView;
        @BindView(R.id.iv_audio)
        View iv_audio;

        ArticleViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_article, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            mTitleView.setText(item.getExtra().getTitle());
            mColumnNameView.setText(item.getExtra().getColumnName());
            // A missing template_info is treated the same as a missing cover list.
            List<String> templateCover = item.template_info == null ? null : item.template_info.template_cover;
            // The cover loads only when template_cover has at least one entry. Otherwise the image
            // view is cleared.
            if (templateCover != null && !templateCover.isEmpty()) {
                ImageLoader.instance().disCropRound(mContext, item.template_info.template_cover.get(0), mCoverView, false);
            } else {
                mCoverView.setImageDrawable(null);
            }
            // isVideo decides both the label and iv_audio. A video event gets the video label with
            // iv_audio visible; anything else gets the article label with iv_audio gone.
            mTypeView.setText(item.getExtra().isVideo() ? ResourceUtils.getString(R.string.dynamics_video) : ResourceUtils.getString(R.string.dynamics_article));
            iv_audio.setVisibility(item.getExtra().isVideo() ? View.VISIBLE : View.GONE);
            itemView.setTag(item);
        }
    }

    /**
     * Album row: it reuses the column layout, so that layout must contain R.id.type. The name view
     * shows the extra's title rather than its name.
     */
    static class AlbumViewHolder extends BaseViewHolder<Dynamics.Event> {

        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.column_name)
        TextView mNameView;

        AlbumViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_dynamics_column, parent, listener);
        }

        @Override
        public void bind(Dynamics.Event item) {
            // The album label is written before the null check. Even a null event therefore leaves
            // the row labelled as an album, while time and name keep their old text.
            type.setText(ResourceUtils.getString(R.string.dynamics_album));
            if (item == null) {
                return;
            }
            mTimeView.setText(item.getTime());
            mNameView.setText(item.getExtra().getTitle());
            itemView.setTag(item);
        }
    }
}
