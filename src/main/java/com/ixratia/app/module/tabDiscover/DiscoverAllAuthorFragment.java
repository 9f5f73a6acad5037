/*
 * Shows a lazily loaded list of authors that can be refreshed and extended. Each row shows an
 * avatar, a name, post and fan counts, and a follow button. Row views send their clicks to the
 * fragment's onClick. The follow button starts toggleFollow with the AuthorInfo stored in its tag.
 * The row itself opens the author's home page using the id string in its tag. A toggle builds an
 * Observable from FollowOnSubscribe, which checks login, calls the follow or unfollow API, and on
 * success flips the flag on the same AuthorInfo the adapter holds, refreshes the list and posts an
 * update event.
 */
package com.ixratia.app.module.tabDiscover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.LoginRetryHelper;
import app.account.LoginRequiredException;
import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.AuthorInfo;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class DiscoverAllAuthorFragment extends BaseLazyListFragment<AuthorInfo, AuthorListPresenter> implements View.OnClickListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<AuthorInfo> createAdapter() {
        // Every view type i gets the same AuthorHolder, and each holder is given the fragment's
        // onClick as its listener.
        return new BaseRefreshLoadMoreAdapter<AuthorInfo>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
                return new AuthorHolder(context, viewGroup, DiscoverAllAuthorFragment.this::onClick);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter starts only after super.initView has run the base list setup.
        presenter.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // The tag here is the whole AuthorInfo that bind stored on the button.
                toggleFollow((AuthorInfo) view.getTag());
                break;
            case R.id.item_author:
                // The row's tag is the author id that bind stored as a String; String.valueOf
                // passes it through unchanged.
                startActivity(UserHomeActivity.instance(context, String.valueOf(view.getTag())));
                break;
            default:
                break;
        }
    }

    /**
     * The empty Subscriber only subscribes the chain. What the user sees after a successful toggle
     * comes from the inner LoadingSubscribers in FollowOnSubscribe, not from these callbacks.
     */
    private void toggleFollow(AuthorInfo authorInfo) {
        // FollowOnSubscribe throws NotLoginException when the user is not logged in. retryWhen
        // passes that error to LoginRetryHelper.accountExpired, and the toggle runs again only
        // if the observable it returns emits.
        Observable.create(new FollowOnSubscribe(context, authorInfo))
                .retryWhen(LoginRetryHelper.accountExpired(context))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * Inner (non-static) holder for one author row. Its views are filled in by its generated
     * ViewBinding.
     */
    public class AuthorHolder extends BaseViewHolder<AuthorInfo> {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.nickname)
        FakeBoldTextView nickname;
        @BindView(R.id.text_tag)
        TextView textTag;
        @BindView(R.id.item_author)
        RelativeLayout itemAuthor;
        @BindView(R.id.action)
        TextView action;

        public AuthorHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_all_author, parent, listener);
        }

        @Override
        public void bind(AuthorInfo item) {
            // A null item returns before touching any view, so a reused holder keeps whatever an
            // earlier bind put on screen.
            if (item == null) {
                return;
            }
            ImageLoader.instance().disCropCircle(mContext, item.getAvatar_url(), img);
            nickname.setText(item.getName());
            // Two counts joined by a fixed separator; for example, 12 posts and 340 fans give "12
            // 文章 | 340 粉丝".
            textTag.setText(item.getPost_count() + " 文章 | "
                    + item.getFans() + " 粉丝");

            itemAuthor.setOnClickListener(mClickListener);
            // The id becomes a String through "" concatenation, and onClick passes it to
            // UserHomeActivity.instance.
            itemAuthor.setTag(item.getId() + "");

            // The activated state and the label both follow the same flag, so the button's style
            // and text always change together.
            boolean isFollow = item.getFollow_status();
            action.setActivated(isFollow);
            action.setText(isFollow ? R.string.follow_activated : R.string.follow_normal);

            // Storing the item itself lets toggleFollow change this exact object, so
            // notifyDataSetChanged redraws the row with the new state.
            action.setTag(item);
            action.setOnClickListener(mClickListener);
        }
    }

    /**
     * call runs on every subscription, including each resubscription by retryWhen, so all checks
     * and reads are redone on every attempt.
     */
    private class FollowOnSubscribe implements Observable.OnSubscribe<Void> {
        private AuthorInfo authorInfo;
        private Context context;

        FollowOnSubscribe(Context context, AuthorInfo authorInfo) {
            this.context = context;
            this.authorInfo = authorInfo;
        }

        @Override
        public void call(Subscriber<? super Void> subscriber) {
            // Thrown inside OnSubscribe.call, this exception reaches the subscriber as onError in
            // RxJava 1. That is what passes control to retryWhen.
            if (!UserManager.getInstance().isLogin()) {
                throw new LoginRequiredException();
            }
            // The flag is read when call runs, so a retry after login decides between follow and
            // unfollow from the current state.
            final boolean followed = authorInfo.getFollow_status();
            final String id = authorInfo.getId() + "";
            if (followed) {
                // Both branches build the same chain: unwrap the response, stop delivery once the
                // fragment is destroyed, then switch schedulers before the LoadingSubscriber runs.
                ApiManager.newsApi().unfollow("user", id)
                        .map(ResponseUtils.extractResponse())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(new LoadingSubscriber<Status>(DiscoverAllAuthorFragment.this) {
                            @Override
                            protected void handleOnNext(Status status) {
                                // Changes the shared AuthorInfo, shows a cancel message, asks the
                                // adapter to rebind so the button updates, and tells other
                                // listeners to reload personal info.
                                authorInfo.setFollow_status(false);
                                ToastUtils.showMessage(R.string.follow_cancel);
                                DiscoverAllAuthorFragment.this.adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                            }
                        });
            } else {
                ApiManager.newsApi().follow("user", id)
                        .map(ResponseUtils.extractResponse())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(new LoadingSubscriber<Status>(DiscoverAllAuthorFragment.this) {
                            @Override
                            protected void handleOnNext(Status status) {
                                // Same updates as the unfollow branch, except that no toast is
                                // shown.
                                authorInfo.setFollow_status(true);
                                DiscoverAllAuthorFragment.this.adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                            }
                        });
            }
        }
    }

    @Override
    public AuthorListPresenter providePresenter() {
        return new AuthorListPresenter();
    }
}
