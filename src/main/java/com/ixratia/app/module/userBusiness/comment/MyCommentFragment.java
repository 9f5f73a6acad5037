/*
 * Shows one tab of the user's comments, received (type 0) or sent (type 1), with the type read
 * from the fragment arguments. The type is passed to the presenter, which fetches the matching
 * list, and from the presenter into the adapter, which builds holders that render each
 * MyCommentItem. Taps on a row or on its quoted-content block come back to onClick, which opens
 * the comment's detail or the quoted entity. The fragment registers with EventBus before its
 * presenter is created and unregisters in onDestroy. A COMMENT_ADD event refreshes only the sent
 * tab.
 */
package com.ixratia.app.module.userBusiness.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentFragment extends BaseLazyListFragment<MyCommentItem, MyCommentPresenter>
        implements View.OnClickListener {
    /**
     * The argument key that carries the tab type into both providePresenter and onEvent.
     */
    private static final String typeKey = "key_type";

    /**
     * Only 0 (received) and 1 (sent) are used by the hosting activity, and the presenter treats
     * any value other than 0 as sent.
     */
    public static MyCommentFragment instance(int _type) {
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, _type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MyCommentPresenter providePresenter() {
        Bundle arguments = getArguments();
        // Defaults to the received list when the fragment was created without arguments.
        int type = 0;
        if (arguments != null) {
            type = arguments.getInt(typeKey, 0);
        }
        return new MyCommentPresenter(type);
    }

    @Override
    protected void onPreCreatePresenter() {
        super.onPreCreatePresenter();
        // EventBus refuses to register the same object twice, so this must happen once for each
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MyCommentAdapter createAdapter() {
        // Reads the type from the presenter, so this relies on providePresenter having already
        // run.
        return new MyCommentAdapter(getContext(), this, presenter.type);
    }

    @Override
    protected void initView() {
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a detail screen is not opened
        // twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            // The quoted-content block opens the entity the comment belongs to, tagged as an
            // article opened from a comment.
            case R.id.extra:
                Object tag = v.getTag();
                if (tag instanceof MyCommentItem) {
                    MyCommentItem item = (MyCommentItem) tag;
                    ForSensor forSensor = ForSensor.create("article", "comment", null);
                    ContentUtils.startEntityDetail(getContext(), item.entityType, item.entityId, forSensor);
                }
                break;
            // Handles a view whose id is comment. The holder tags both the whole row and the extra
            // block with the item, so either carries what is needed.
            case R.id.comment:
                tag = v.getTag();
                if (tag instanceof MyCommentItem) {
                    MyCommentItem item = (MyCommentItem) tag;
                    // When ContentUtils.commentToToast returns true for the parent's state (for
                    // example "deleted", which the presenter sets when the root is missing),
                    // nothing is opened.
                    if (ContentUtils.commentToToast(item.parentState)) {
                        return;
                    }
                    CommentDetailFragment.start(getContext(), item.entityId, item.id, item.entityType, false,
                            true, true, item.entityType, item.entityId);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // COMMENT_ADD is the only event code acted on; all others are ignored.
        switch (event.MessageEventCode) {
            case MessageEventCode.COMMENT_ADD:
                Bundle arguments = getArguments();
                // Only the sent tab reloads, because a newly added comment belongs in the list of
                // comments the user sent.
                if (arguments != null && arguments.getInt(typeKey, 0) == 1) {
                    presenter.onRefresh();
                }
                break;
        }
    }

    private static class MyCommentAdapter extends BaseRefreshLoadMoreAdapter<MyCommentItem> {

        private final int type;
        private View.OnClickListener clickListener;

        MyCommentAdapter(Context context, View.OnClickListener _clickListener, int _type) {
            super(context, null, false);
            this.clickListener = _clickListener;
            this.type = _type;
        }

        @Override
        protected MyCommentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new MyCommentViewHolder(mContext, parent, this.clickListener, type);
        }

        @Override
        public void onBindViewHolderInner(BaseViewHolder holder, int position) {
            super.onBindViewHolderInner(holder, position);
            // The first row gets 25dp of top padding and every other row 12dp. Rows at positions 0
            // and 1 therefore start at 25dp and 12dp from their top edges, with 15dp on each side.
            int space2 = ResourceUtils.dp(12);
            int space15 = ResourceUtils.dp(15);
            if (position == 0) {
                holder.itemView
                        .setPadding(space15, ResourceUtils.dp(25), space15, space2);
            } else {
                holder.itemView
                        .setPadding(space15, space2, space15, space2);
            }
        }
    }

    static class MyCommentViewHolder extends BaseViewHolder<MyCommentItem> {

        @BindView(R.id.avatar)
        ImageView mAvatarView;
        @BindView(R.id.author)
        ImageView mAuthorView;
        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.time)
        TextView mTimeView;
        @BindView(R.id.content)
        TextView mContentView;
        @BindView(R.id.extra)
        View mExtraView;
        @BindView(R.id.cover)
        ImageView mCoverView;
        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.tv_answer_me)
        TextView tv_answer_me;
        @BindView(R.id.review_text)
        TextView reviewText;

        /**
         * Copied from the fragment type: 0 shows the fixed reply-me label, any other value shows
         * the comment's own reply text.
         */
        private final int commentType;

        MyCommentViewHolder(Context context, ViewGroup parent,
                View.OnClickListener clickListener, int type) {

            // Inflates item_my_comment2 and hands over the fragment's click listener, which bind
            // later attaches through mClickListener.
            super(context, R.layout.item_my_comment2, parent, clickListener, false);
            this.commentType = type;
        }

        @Override
        public void bind(MyCommentItem item) {
            if (item == null) {
                return;
            }
            // Reset to visible on every bind, because a recycled row may have been hidden by an
            // earlier item with audit code 1000.
            reviewText.setVisibility(View.VISIBLE);
            // The audit codes map as follows: 2 means rejected (red), 1 means approved (green), 0
            // means under review (orange), and 1000 hides the badge.
            switch (item.audit) {
                case 2:
                    reviewText.setText("审核未通过");
                    reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.comment_check_review_red));
                    break;
                case 1:
                    reviewText.setText("审核通过");
                    reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.comment_check_review_green));
                    break;
                case 0:
                    reviewText.setText("审核中");
                    reviewText.setBackground(ResourceUtils.getDrawable(R.drawable.comment_check_review_orange));
                    break;
                case 1000:
                    reviewText.setVisibility(View.GONE);
                    break;
            }

            ImageLoader.instance().disCropCircle(mContext, item.avatar, mAvatarView);
            boolean isAuthor = item.isAuthor();
            //作者标志
            mAuthorView.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
            //作者姓名
            String authorName = item.authorName;
            if (isAuthor) {
                // Authors get their name wrapped in the comment_author_suffix format string, and
                // the name view is disabled for them.
                authorName = mContext.getString(R.string.comment_author_suffix, authorName);
            }
            mNameView.setText(authorName);
            mNameView.setEnabled(!isAuthor);
            //评论时间
            mTimeView.setText(item.created_at);
            //评论内容
            mContentView.setText(item.content);
            //回复of我的情况
            if (commentType == 0) {
                //对我的评论
                tv_answer_me.setVisibility(View.VISIBLE);
                tv_answer_me.setText(ResourceUtils.getString(R.string.comment_reply_me));
            } else {
                //我的评论回复
                String reply = item.reply;
                // In the sent list the reply line appears only when the comment has a non-empty
                // reply; otherwise it is hidden.
                if (!TextUtils.isEmpty(reply)) {
                    tv_answer_me.setVisibility(View.VISIBLE);
                    tv_answer_me.setText(reply);
                } else {
                    tv_answer_me.setVisibility(View.GONE);
                }
            }
            //引用内容
            mTitleView.setText(item.title);
            // News-flash entities get their own placeholder; every other entity type uses the
            // small error placeholder.
            int placeHolderId = "newsflash".equals(item.entityType) ? R.drawable.place_holder_newsflash :
                    R.drawable.error_placeholder_small;
            ImageLoader.instance().disCenterCropDEFResId(mContext, item.cover, placeHolderId, mCoverView);
            //点击事件处理
            mExtraView.setTag(item);
            mExtraView.setOnClickListener(mClickListener);
            itemView.setTag(item);
            itemView.setOnClickListener(mClickListener);
        }
    }
}
