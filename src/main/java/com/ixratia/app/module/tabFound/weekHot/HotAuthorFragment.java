/*
 * Lists ranked authors in HotAuthorHolder rows and handles their clicks: a row click opens the
 * author's home page, and a follow-button click follows or unfollows the author. Follow changes go
 * to the news API and run until the fragment is destroyed. On success they update the HotAuthor
 * model, update the holder's button only if it is still bound to that author, and post
 * UPDATE_PERSONAL_INFO on EventBus. The fragment stays registered on EventBus from onCreate to
 * onDestroy, so a successful login restarts the presenter.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.HotAuthor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.tracking.MediaTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotAuthorFragment extends BaseListFragment<HotAuthor, HotAuthorPresenter> implements View.OnClickListener {
    /**
     * Kept so that initView adds the divider only once, even if it runs again.
     */
    private HorizontalDividerItemDecoration itemDecoration;

    @Override
    protected BaseRefreshLoadMoreAdapter<HotAuthor> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<HotAuthor>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new HotAuthorHolder(context, parent, HotAuthorFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        // The null check stops repeat calls from stacking another divider on the same
        // RecyclerView.
        if (itemDecoration == null) {
            itemDecoration = new HorizontalDividerItemDecoration.Builder(context).size(1).color(ResourceUtils.getColor(R.color.divider_app_light)).margin(ResourceUtils.dp(15),
                    ResourceUtils.dp(15)).showLastDivider(false).build();
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public HotAuthorPresenter providePresenter() {
        return new HotAuthorPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister in onDestroy. onEvent below needs it to
        // receive login events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the login-success code matters; every other MessageEvent is ignored.
        if (MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL == event.MessageEventCode) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holder_hot_author:
                Object tag = v.getTag();
                // The row tag is the author id set by HotAuthorHolder.bind; any other tag is
                // ignored.
                if (tag instanceof String) {
                    MediaTracker.trackClick("click_discover_hotwriter");
                    UserHomeActivity.start(getContext(), String.valueOf(tag));
                }
                break;
            case R.id.tv_focus:
                // When goLogin returns true, the follow action is dropped rather than queued.
                if (UserManager.getInstance().goLogin(context)) {
                    return;
                }
                // The follow button's tag is its own holder, which gives both the bound author and
                // the button to restyle.
                final HotAuthorHolder hotAuthorHolder = (HotAuthorHolder) v.getTag();
                if (hotAuthorHolder != null) {
                    final HotAuthor hotAuthor = hotAuthorHolder.hotAuthor;
                    if (hotAuthor != null) {
                        // Values are captured before the request, so the callbacks act on the
                        // author as it was when tapped.
                        final boolean isFollow = hotAuthor.isFollow;
                        final String authorId = hotAuthor.id;
                        final String name = hotAuthor.name;
                        // isFollow holds the state before the toggle, so true here means an
                        // unfollow is about to be sent.
                        MediaTracker.trackMediaFollow("hotwriter", "user", authorId, isFollow);
                        if (isFollow) {
                            // bindUntilEvent ties the call to the DESTROY event, so no callback
                            // reaches a destroyed fragment.
                            ApiManager.newsApi().unfollow("user", authorId).map(ResponseUtils.extractResponse()).compose(bindUntilEvent(FragmentEvent
                                    .DESTROY)).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<Status>(this) {
                                @Override
                                protected void handleOnNext(Status status) {
                                    ToastUtils.showMessage(R.string.follow_cancel);
                                    hotAuthor.isFollow = false;
                                    // The holder may have been rebound to another author while the
                                    // request ran. Restyling it then would show the wrong state,
                                    // so in that case only the model is updated.
                                    if (hotAuthorHolder.hotAuthor == hotAuthor) {
                                        hotAuthorHolder.setFocusOrNot(false);
                                    }
                                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                }
                            });
                        } else {
                            MediaTracker.clickContentFollow("write", authorId, "hotwriter");
                            ApiManager.newsApi().follow("user", authorId).map(ResponseUtils.extractResponse()).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose
                                    (RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<Status>(this) {
                                @Override
                                protected void handleOnNext(Status status) {
                                    // A successful follow shows a guide dialog with the author's
                                    // name and id, whereas an unfollow only shows a toast.
                                    FollowGuideDialog.showDialog(getActivity(), name, authorId);
                                    hotAuthor.isFollow = true;
                                    if (hotAuthorHolder.hotAuthor == hotAuthor) {
                                        hotAuthorHolder.setFocusOrNot(true);
                                    }
                                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                }
                            });
                        }
                    }
                }
                break;
        }
    }
}
