/*
 * Lists the user's subscribed albums in a lazily loaded, refreshable list fed by
 * SubscribeAlbumPresenter. The fragment itself is the click listener for every row. onClick routes
 * by the clicked view's id and reads the clicked entity from the view's tag. It either opens a
 * detail screen or toggles follow state through the news API. A login-success event from EventBus
 * triggers a refresh, and the empty page always shows a fixed hint. Follow state is written to the
 * item only after the server replies, and then the adapter redraws the rows.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Column;
import com.ixratia.app.entity.FollowUser;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.SubscribeAlbumItem;
import com.ixratia.app.entity.Tag;
import com.ixratia.app.module.detail.album.AlbumHomeActivity;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

public class SubscribeAlbumListFragment extends BaseLazyListFragment<SubscribeAlbumItem, SubscribeAlbumPresenter> implements View.OnClickListener {

    private HorizontalDividerItemDecoration itemDecoration;

    @Override
    protected BaseRefreshLoadMoreAdapter<SubscribeAlbumItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<SubscribeAlbumItem>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Every view type gets the same holder, with this fragment as its listener, so all
                // row and button clicks arrive in onClick below.
                return new SubscribeCenterAlbumHolder(context, parent, SubscribeAlbumListFragment.this);
            }
        };
    }

    @Override
    public SubscribeAlbumPresenter providePresenter() {
        return new SubscribeAlbumPresenter();
    }

    @Override
    protected void initView() {
        // Registering here is what lets onEvent receive login events.
        EventBus.getDefault().register(this);
        // The null check means the divider decoration is added only once per instance, so a second
        // initView call does not stack another divider.
        if (itemDecoration == null) {
            // Dividers are 2 px thick, inset 15 dp on both sides, and left out after the last row.
            itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .size(2)
                    .color(ResourceUtils.getColor(R.color.divider_app_light))
                    .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                    .showLastDivider(false)
                    .build();
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onClick(final View v) {
        // A click that AppUtils.isFastDoubleClick reports is ignored before any branch runs.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.holder_album_item:
                SubscribeAlbumItem subscribeAlbumItem = (SubscribeAlbumItem) v.getTag();
                AlbumHomeActivity.start(context, subscribeAlbumItem.id, "albumlist");

                break;
            case R.id.tv_focus:
                // When goLogin returns true, the click ends here and no request is sent.
                if (UserManager.getInstance().goLogin(context)) {
                    return;
                }
                // Only a SubscribeAlbumItem tag is acted on; any other tag ends the click with no
                // effect.
                if (v.getTag() instanceof SubscribeAlbumItem) {
                    final SubscribeAlbumItem subscribeAlbumItem1 = (SubscribeAlbumItem) v.getTag();
                    boolean follow_status = subscribeAlbumItem1.follow_status;

                    // The numeric id is turned into a string for both the tracker and the API
                    // calls.
                    String id = subscribeAlbumItem1.id + "";

                    // Tracks the state the user is moving to, which is !follow_status. For
                    // example, an item with follow_status true is tracked as false, an unfollow.
                    // This is recorded before the request, whatever the outcome.
                    MediaTracker.trackMediaFollow("albumlist", "album", id, !follow_status);

                    if (follow_status) {
                        ApiManager.newsApi().unfollow("album", id)
                                .map(ResponseUtils.extractResponse())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .compose(RxSchedulers.switchSchedulers())
                                .subscribe(new LoadingSubscriber<Status>(this) {
                                    @Override
                                    protected void handleOnNext(Status data) {
                                        // The flag is flipped only on success, so a failed request
                                        // leaves the row unchanged. notifyDataSetChanged rebinds
                                        // the rows, so the holder shows the new label and
                                        // activated state. UPDATE_PERSONAL_INFO is posted for any
                                        // subscriber that reloads personal data.
                                        subscribeAlbumItem1.follow_status = false;
                                        ToastUtils.showMessage(R.string.follow_cancel);
                                        adapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                    }
                                });
                    } else {
                        ApiManager.newsApi().follow("album", id)
                                .map(ResponseUtils.extractResponse())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .compose(RxSchedulers.switchSchedulers())
                                .subscribe(new LoadingSubscriber<Status>(this) {
                                    @Override
                                    protected void handleOnNext(Status data) {
                                        // On follow success the guide dialog is shown. Unlike
                                        // unfollow, no personal-info event is posted.
                                        subscribeAlbumItem1.follow_status = true;
                                        FollowGuideDialog.showDialog(getActivity());
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                    }
                }
                break;
            case R.id.holder_focus_user:
                FollowUser followUser = (FollowUser) v.getTag();
                UserHomeActivity.start(context, followUser.id);
                break;
            case R.id.holder_focus_tag:
                Tag tag = (Tag) v.getTag();
                TagHomeActivity.start(context, String.valueOf(tag.id));
                break;
            case R.id.holder_focus_column:
                Column column = (Column) v.getTag();
                // Audio columns open AudioHomeActivity and all others open ColumnHomeActivity,
                // both keyed by the column id.
                if (column.isAudio()) {
                    AudioHomeActivity.start(context, column.id);
                } else {
                    ColumnHomeActivity.start(context, column.id);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread because tabTriggerRefresh works on the list. Event codes other than
     * login success are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.MessageEventCode == MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL) {
            tabTriggerRefresh();
        }
    }

    @Override
    public void showEmptyPage(String des) {
        // The des argument is ignored and replaced by a fixed hint string, so every empty state
        // looks the same.
        super.showEmptyPage(ResourceUtils.getString(R.string.your_attention_your_eyesight));
    }

}
