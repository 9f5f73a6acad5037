/*
 * Shows the user's messages as a paged list and opens a destination when a row is tapped. The
 * presenter supplies pages, and MessageAdapter builds one of three row holders from each item's
 * numeric type. Every holder stores its item as the row's tag and uses this fragment as its click
 * listener, so onClick reads the item back from the tag. After navigating, onClick marks the item
 * read and refreshes the adapter, which rebinds the rows and restyles the read ones.
 */
package com.ixratia.app.module.tabHome.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.message.Messages;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.module.userBusiness.user.FansFragment;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import app.tracking.MediaTracker;

public class MessageFragment extends BaseListFragment<Messages.Item, MessagePresenter> implements View.OnClickListener {
    /**
     * Starts ContainerToolbarActivity with the Intent from newInstance, which names this
     * fragment's class and carries the message title string.
     */
    public static void start(Context context) {
        context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string.message_title), MessageFragment.class.getName()));
    }


    @Override
    protected BaseRefreshLoadMoreAdapter<Messages.Item> createAdapter() {
        // The fragment is passed as the listener, so clicks from every row holder come back to
        // onClick below.
        return new MessageAdapter(getContext(), this);
    }

    @Override
    public void onClick(View view) {
        // A tap that AppUtils.isFastDoubleClick() reports as a fast repeat is dropped before
        // anything is read, so one burst of taps does not open two screens.
        if (AppUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.item:
                Object tag = view.getTag();
                // The tag is set in each holder's bind(). A view with this id whose tag is not a
                // Messages.Item is ignored.
                if (tag instanceof Messages.Item) {
                    MediaTracker.trackClick("click_message_detail");
                    Messages.Item item = (Messages.Item) tag;
                    // These numbers match the adapter's view types. Type 2 rows are drawn by
                    // LikeViewHolder, type 3 by FollowViewHolder, and any other type by
                    // SystemViewHolder.
                    switch (item.getType()) {
                        case 2:
                            // If the entity is a comment and commentToToast returns true for its
                            // state, the handler returns before opening the detail screen, and the
                            // item stays unread.
                            if ("comment".equals(item.entity_type) && ContentUtils.commentToToast(item.getState())) {
                                return;
                            }
                            CommentDetailFragment.start(context, item.getEntityId(), item.entity_id, item.entity_type, false, true, true, item.getEntityType(), item.getEntityId());
                            // Marking the item read and then notifying the adapter rebinds the
                            // rows. bind() then passes isRead() to setTextViewRead, which restyles
                            // this row.
                            item.setRead();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            String uid = UserManager.getInstance().getCurrentID();
                            // When there is no current user id, the tap does nothing and the item
                            // is not marked read.
                            if (!TextUtils.isEmpty(uid)) {
                                FansFragment.start(getContext(), uid);
                                item.setRead();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        default:
                            String url = item.getUrl();
                            // TextUtils.isEmpty is true for both null and "", so an item without a
                            // url opens nothing and stays unread.
                            if (!TextUtils.isEmpty(url)) {
                                WebActivity.startWebActivity(getContext(), url);
                                item.setRead();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public MessagePresenter providePresenter() {
        return new MessagePresenter();
    }

    /**
     * Row holder for type 3 items, inflated from item_message_follow. Its four view fields are
     * filled by the matching binding class.
     */
    static class FollowViewHolder extends BaseViewHolder<Messages.Item> {

        @BindView(R.id.avatar)
        ImageView mAvatarView;
        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.content)
        TextView mContentView;
        @BindView(R.id.time)
        TextView mTimeView;

        FollowViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_message_follow, parent, clickListener);
        }

        @Override
        public void bind(Messages.Item item) {
            if (item == null)
                return;
            ImageLoader.instance().disCropCircle(mContext, item.getUserAvatar(), mAvatarView);
            // The title is the message_follow_title format string filled with the user's name. The
            // content view's text is not set here, only its read styling.
            mTitleView.setText(mContext.getString(R.string.message_follow_title, item.getUserName()));
            mTimeView.setText(item.getTime());
            boolean read = item.isRead();
            ResourceUtils.setTextViewRead(mTitleView, read);
            ResourceUtils.setTextViewRead(mContentView, read);
            // The listener and tag are set again on every bind, because a recycled row may now
            // show a different item. Without the tag, onClick could not find which item was
            // tapped.
            itemView.setOnClickListener(mClickListener);
            itemView.setTag(item);
        }
    }

    /**
     * Row holder for type 2 items, inflated from item_message_like.
     */
    static class LikeViewHolder extends BaseViewHolder<Messages.Item> {

        @BindView(R.id.avatar)
        ImageView mAvatarView;
        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.content)
        TextView mContentView;
        @BindView(R.id.time)
        TextView mTimeView;

        LikeViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_message_like, parent, clickListener);
        }

        @Override
        public void bind(Messages.Item item) {
            if (item == null)
                return;
            ImageLoader.instance().disCropCircle(mContext, item.getUserAvatar(), mAvatarView);
            mTitleView.setText(mContext.getString(R.string.message_like_title, item.getUserName()));
            // A comment state of deleted, rejected or reviewing replaces the content with a fixed
            // string. Any other value, including null, shows getContent(), because
            // "deleted".equals(null) is false.
            if ("deleted".equals(item.basic_comment_state)) {//显示状态
                mContentView.setText(R.string.comment_state_deleted);
            } else if ("rejected".equals(item.basic_comment_state)) {
                mContentView.setText(R.string.comment_state_rejected);
            } else if ("reviewing".equals(item.basic_comment_state)) {
                mContentView.setText(R.string.comment_state_reviewing);
            } else {
                mContentView.setText(item.getContent());
            }

            mTimeView.setText(item.getTime());
            boolean read = item.isRead();
            ResourceUtils.setTextViewRead(mTitleView, read);
            ResourceUtils.setTextViewRead(mContentView, read);
            itemView.setOnClickListener(mClickListener);
            itemView.setTag(item);
        }
    }

    /**
     * Row holder for every type other than 2 and 3, inflated from item_message_system. It shows
     * content and time, and sets only the read styling on the title.
     */
    static class SystemViewHolder extends BaseViewHolder<Messages.Item> {

        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.content)
        TextView mContentView;
        @BindView(R.id.time)
        TextView mTimeView;

        SystemViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_message_system, parent, clickListener);
        }

        @Override
        public void bind(Messages.Item item) {
            if (item == null)
                return;
            mContentView.setText(item.getContent());
            mTimeView.setText(item.getTime());
            boolean read = item.isRead();
            ResourceUtils.setTextViewRead(mTitleView, read);
            ResourceUtils.setTextViewRead(mContentView, read);
            itemView.setOnClickListener(mClickListener);
            itemView.setTag(item);
        }
    }

    /**
     * Chooses a holder class from each item's type and hands the fragment's listener to every
     * holder it creates.
     */
    private static class MessageAdapter extends BaseRefreshLoadMoreAdapter<Messages.Item> {

        private View.OnClickListener listener;

        MessageAdapter(Context context, View.OnClickListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected int getViewType(int position) {
            // Only positions inside items are read. For example, position items.size() is past the
            // last item, so its type comes from the base adapter instead.
            if (position >= 0 && position < items.size()) {
                return items.get(position).getType();
            }
            return super.getViewType(position);
        }

        @Override
        protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // For example, an item of type 2 gets a LikeViewHolder, type 3 gets a
            // FollowViewHolder, and types 1 or 5 fall through to SystemViewHolder.
            switch (viewType) {
                case 2:
                    return new LikeViewHolder(parent.getContext(), parent, listener);
                case 3:
                    return new FollowViewHolder(parent.getContext(), parent, listener);
                default:
                    return new SystemViewHolder(parent.getContext(), parent, listener);
            }
        }
    }
}
