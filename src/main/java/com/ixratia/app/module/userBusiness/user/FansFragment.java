/*
 * Shows a paged list of a user's fans, each row with an avatar, a name, an optional title flag and
 * a follow toggle, and lets the viewer follow or unfollow them. The fragment builds its presenter
 * from the "extra_user_id" argument. The presenter fetches pages of 20 through a cursor taken from
 * the last fan's id and pushes them to the list view. A follow tap flips the fan's state at once,
 * remembers that fan in selectedFan and asks the presenter to send the request. The result comes
 * back through onPostStatus to updateStatusView, which reverts the flip on failure.
 */
package com.ixratia.app.module.userBusiness.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.user.Fans;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.dialog.PushSwitchDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;

import java.util.List;

public class FansFragment extends BaseListFragment<Fans.Fan, FansFragment.FansPresenter> implements View.OnClickListener {

    /**
     * The fan whose follow state was last flipped in onClick, read by updateStatusView when a
     * result arrives; a second tap before the first result replaces it.
     */
    private Fans.Fan selectedFan;

    /**
     * Opens the list inside a ContainerToolbarActivity titled with the fans title string, passing
     * the user id under the same "extra_user_id" key that providePresenter reads.
     */
    public static void start(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string.user_fans_title),
                FansFragment.class.getName(), bundle));
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Fans.Fan> createAdapter() {
        // Every row gets a UserViewHolder with this fragment as its click listener, so taps on
        // both the row and its action button reach onClick.
        return new BaseRefreshLoadMoreAdapter<Fans.Fan>(getContext(), true) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent.getContext(), parent, FansFragment.this);
            }
        };
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        mPtr.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped, so a double tap cannot flip the follow state twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.action:
                // When goLogin returns true the tap ends here and no follow state is touched.
                if (UserManager.getInstance().goLogin(getContext())) {
                    return;
                }
                Object tag1 = v.getTag();
                if (tag1 instanceof Fans.Fan) {
                    Fans.Fan follow = (Fans.Fan) tag1;
                    // The new state is the opposite of the shown one: a followed fan is
                    // unfollowed, and an unfollowed fan is followed.
                    boolean isFollow = !follow.isFollow();
                    String userId = follow.getUserId();
                    // The request goes out before the local state changes. The row is then updated
                    // at once and is put back by updateStatusView if the request fails.
                    presenter.follow(isFollow, userId);
                    if (isFollow) {
                        FollowGuideDialog.showDialog(getActivity());
                    } else {
                        ToastUtils.showMessage(R.string.follow_cancel);
                    }
                    if (isFollow) {
                        // Here only follows are tracked, with the source labelled "write" for
                        // authors and "user" otherwise. The presenter's follow method tracks both
                        // directions separately.
                        MediaTracker.clickContentFollow(follow.isAuthor() ? "write" : "user", userId, "fans");
                    }
                    // The tag is the Fan bound to this row, so changing it and notifying the
                    // adapter redraws the button with the new label.
                    follow.setFollow(isFollow);
                    adapter.notifyDataSetChanged();
                    selectedFan = follow;
                }
                break;
            case R.id.item:
                Object tag2 = v.getTag();
                if (tag2 instanceof Fans.Fan) {
                    Fans.Fan user = (Fans.Fan) tag2;
                    // A tap on the row opens that user's detail page, with no tracking info
                    // passed.
                    ContentUtils.startEntityDetail(getContext(), "user", user.getUserId(), null);
                }
                break;
        }
    }

    @Override
    public FansPresenter providePresenter() {
        Bundle bundle = getArguments();
        // Missing arguments give an empty user id rather than null.
        String userId = bundle != null ? bundle.getString("extra_user_id") : "";
        return new FansPresenter(userId);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // 此页面不展示 loading
    }

    /**
     * Handles only follow actions. On failure the remembered fan's flag is flipped back and the
     * list redrawn. On success, if that fan is an author and status.status is true, a push switch
     * dialog is shown with the fan's name and status.id.
     */
    private void updateStatusView(boolean isSuccess, int type, Status status) {
        if (type == PostInteraction.ACTION_FOLLOW) {
            if (!isSuccess) {
                if (adapter != null && selectedFan != null) {
                    selectedFan.setFollow(!selectedFan.isFollow());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (selectedFan != null && selectedFan.isAuthor() && status.status) {
                    PushSwitchDialog.showDialog(getActivity(), selectedFan.getName(), status.id);
                }
            }
        }
    }

    /**
     * A row in the fans list; the four fields are filled by the generated binding from the
     * item_user_fans layout.
     */
    public static class UserViewHolder extends BaseViewHolder<Fans.Fan> {

        @BindView(R.id.avatar) ImageView mAvatarView;

        @BindView(R.id.name) TextView mNameView;

        @BindView(R.id.flag) TextView mFlagView;

        @BindView(R.id.action) TextView mActionView;

        public UserViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_user_fans, parent, clickListener, false);
        }

        @Override
        public void bind(Fans.Fan data) {
            if (data == null) {
                return;
            }
            ImageLoader.instance().disCropCircle(mContext, data.getAvatar(), mAvatarView);
            mNameView.setText(data.getName());
            if (data.isAuthor()) {
                mFlagView.setVisibility(View.VISIBLE);
                mFlagView.setText(data.getTitle());
            } else {
                mFlagView.setVisibility(View.GONE);
            }
            if (UserManager.getInstance().getCurrentID().equals(data.getUserId())) {
                mActionView.setVisibility(View.GONE);
            } else {
                mActionView.setVisibility(View.VISIBLE);
            }
            if (data.isMe()) {
                mActionView.setVisibility(View.GONE);
            } else {
                mActionView.setVisibility(View.VISIBLE);
                boolean isFollow = data.isFollow();
                mActionView.setActivated(isFollow);
                mActionView.setText(isFollow ? R.string.follow_activated : R.string.follow_normal);
                mActionView.setTag(data);
                mActionView.setOnClickListener(mClickListener);
            }
            // The row carries the same Fan tag, which onClick's item branch reads to open the
            // profile.
            itemView.setTag(data);
            itemView.setOnClickListener(mClickListener);
        }
    }

    /**
     * Loads fan pages by cursor. It is also the PostStatusListener given to PostInteraction, so
     * follow results return to it.
     */
    static class FansPresenter extends BaseListContract.IRefreshPresenter<List<Fans.Fan>> implements PostStatusListener {

        private String userId;
        /**
         * Empty for the first page, then the id of the last fan received.
         */
        private String lastId;
        private PostInteraction followManager;

        {
            followManager = new PostInteraction();
        }

        FansPresenter(String userId) {
            this.userId = userId;
        }

        @Override
        public void start() {
            onRefresh();
        }

        private void loadData(final boolean refresh) {
            if (refresh) {
                // A refresh resets the cursor so the request starts from the first page.
                lastId = "";
            }
            // Requests up to 20 fans after lastId, unwraps the response, keeps only the item list
            // and switches schedulers before handing it to the view.
            ApiManager.getPersonalAPI().userFans(userId, lastId, 20)
                    .map(ResponseUtils.extractResponse())
                    .map(Fans::getItems)
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<Fans.Fan>>(getMvpView()) {
                        @Override
                        protected void handleOnNext(List<Fans.Fan> fans) {
                            // An empty page means no fans at all on a refresh, and the end of the
                            // list on load-more, where footer state 1 is shown.
                            if (fans.isEmpty()) {
                                if (refresh) {
                                    FansPresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.user_fans_empty));
                                } else {
                                    FansPresenter.this.getMvpView().showFooter(1);
                                }
                            } else {
                                int endIndex = fans.size() - 1;
                                Fans.Fan mLast = fans.get(endIndex);
                                // Example: a page ending with a fan whose id is 57 sets lastId to
                                // "57", which the next load-more sends.
                                lastId = String.valueOf(mLast.id);
                                FansPresenter.this.getMvpView().showContent(fans, refresh);
                            }
                        }

                        @Override
                        protected void handleError(Throwable e, boolean isNetwork) {
                            // A failure on the first page shows a tap-to-reload error page; a
                            // failure on load-more shows footer state 2.
                            FansPresenter.this.getMvpView().showLoadingIndicator(false);
                            if (refresh) {
                                FansPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                FansPresenter.this.getMvpView().showFooter(2);
                            }
                        }
                    });
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        @Override
        public void onPostStatus(boolean isSuccess, int type, @Nullable Status status) {
            // Only a FansFragment view can apply the result; any other view ignores it.
            BaseListContract.BaseListView<List<Fans.Fan>> mView = getMvpView();
            if (mView instanceof FansFragment) {
                ((FansFragment) mView).updateStatusView(isSuccess, type, status);
            }
        }

        /**
         * Passes this presenter as the listener so the outcome returns through onPostStatus, and
         * tracks both follows and unfollows.
         */
        public void follow(boolean isFollow, String userId) {
            followManager.follow(this, "user", userId, isFollow);
            MediaTracker.trackMediaFollow("fans", "user", userId, isFollow);
        }
    }
}
