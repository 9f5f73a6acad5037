/*
 * Shows the hot-column list from DiscoverHotColumnPresenter as a three-wide grid, and is the click
 * listener for every DiscoverAllColumnHolder it creates. A tap on a column card opens either the
 * audio home screen or an entity detail page. A tap on the follow button toggles the follow state
 * through the news API; on success it updates the holder's item and button and posts an
 * UPDATE_PERSONAL_INFO event. A login-success event on the EventBus triggers a reload. The empty
 * and error states swap the grid back to a single unpadded column.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.DataFoundItem2;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.tabFound.excellentColumn.DiscoverAllColumnHolder;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverHotColumnFragment extends BaseLazyListFragment<DataFoundItem2, DiscoverHotColumnPresenter> implements View.OnClickListener {
    @Override
    protected BaseRefreshLoadMoreAdapter<DataFoundItem2> createAdapter() {
        // Every data item uses view type 0 and a DiscoverAllColumnHolder, which gets this fragment
        // as its click listener, so both card taps and follow taps come back to onClick.
        return new BaseRefreshLoadMoreAdapter<DataFoundItem2>(this.context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new DiscoverAllColumnHolder(context, parent, DiscoverHotColumnFragment.this);
            }

            @Override
            protected int getDataItemViewType(int type) {
                return 0;
            }

            @Override
            protected int getDataItemCount() {
                // A null or empty list reports zero data items instead of calling size() on it.
                if (CollectionUtils.isEmpty(list)) {
                    return 0;
                }
                return list.size();
            }
        };
    }

    @Override
    protected void initView() {
        // Starts loading, subscribes to the EventBus for onEvent, and detaches the inherited
        // scrollListener so it gets no scroll callbacks from this list.
        presenter.start();
        EventBus.getDefault().register(this);
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holder_choosen_column:
                // The card's tag carries its DataFoundItem2; any other tag, including null, makes
                // the tap do nothing.
                Object column = v.getTag();
                if (column instanceof DataFoundItem2) {
                    DataFoundItem2 entity = (DataFoundItem2) column;
                    if (entity.isAudio()) {
                        AudioHomeActivity.start(getContext(), entity.id);
                    } else {
                        String id;
                        String type;
                        // Secondary tags are opened by slug with type secondary_tag, and
                        // everything else by id with type column; for example, an item with
                        // entity_type secondary_tag and slug s opens the detail with type
                        // secondary_tag and id s.
                        if (entity.entity_type.equals("secondary_tag")) {
                            id = entity.slug;
                        } else {
                            id = entity.id;
                        }
                        if (entity.entity_type.equals("secondary_tag")) {
                            type = "secondary_tag";
                        } else {
                            type = "column";
                        }
                        ContentUtils.startEntityDetail(getContext(), type, id, null);
                    }
                    // Tracking runs for both audio and non-audio items, after navigation has
                    // started.
                    MediaTracker.clickDiscoverHotColumn(entity.title);
                    return;
                }
                return;
            case R.id.tv_focus:
                if (UserManager.getInstance().isLogin()) {
                    // The follow button's tag is its holder, so the request callbacks can change
                    // holder.item and the button through it; a null holder or item ends the tap
                    // without a request.
                    final DiscoverAllColumnHolder holder = (DiscoverAllColumnHolder) v.getTag();
                    if (holder != null) {
                        if (holder.item != null) {
                            boolean isFollow;
                            // Only follow_status 1 counts as followed; any other value makes the
                            // tap a follow request.
                            if (holder.item.follow_status == 1) {
                                isFollow = true;
                            } else {
                                isFollow = false;
                            }
                            final String entityId = holder.item.id;
                            MediaTracker.trackMediaFollow("hotcolumn", "column", entityId, isFollow);
                            if (isFollow) {
                                // The state change waits for handleOnNext, so the item and button
                                // stay as they were if the request fails, and
                                // bindUntilEvent(DESTROY) stops delivery once the fragment is
                                // destroyed.
                                ApiManager.newsApi().unfollow("column", entityId).map(ResponseUtils.extractResponse()).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<Status>(this) {
                                    @Override
                                    protected void handleOnNext(Status status) {
                                        ToastUtils.showMessage(R.string.follow_cancel);
                                        holder.item.follow_status = 0;
                                        holder.setFocusOrNot(false);
                                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                    }
                                });
                                return;
                            } else {
                                // The follow path records an extra click event that the unfollow
                                // path does not.
                                MediaTracker.clickContentFollow("column", entityId, "hotcolumn");
                                ApiManager.newsApi().follow("column", entityId).map(ResponseUtils.extractResponse()).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<Status>(this) {
                                    @Override
                                    protected void handleOnNext(Status status) {
                                        // On success the follow guide dialog is shown before
                                        // follow_status is set to 1 and the button switches to its
                                        // followed look.
                                        FollowGuideDialog.showDialog(DiscoverHotColumnFragment.this.getActivity());
                                        holder.item.follow_status = 1;
                                        holder.setFocusOrNot(true);
                                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                    }
                                });
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                // Logged-out users are sent to login instead of a follow request being made.
                UserManager.getInstance().goLogin(this.context);
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.MessageEventCode == MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL) {
            // Reloads the list after a successful login; other event codes are ignored.
            tabTriggerRefresh();
        }
    }

    @Override
    public DiscoverHotColumnPresenter providePresenter() {
        return new DiscoverHotColumnPresenter();
    }

    @Override
    public void showContent(List<DataFoundItem2> data, boolean overPage) {
        // Content uses a three-column grid padded 20dp left, 5dp right and 20dp bottom. Each state
        // sets its own layout manager and padding, so switching states never keeps the previous
        // state's settings.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        mRecyclerView.setPadding(ResourceUtils.dp(20), 0, ResourceUtils.dp(5), ResourceUtils.dp(20));
        super.showContent(data, overPage);
    }

    @Override
    public void showEmptyPage(String msg) {
        // Empty and error pages use one column with no padding, so the placeholder takes the full
        // row width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
        mRecyclerView.setPadding(0, 0, 0, 0);
        super.showEmptyPage(msg);
    }

    @Override
    public void showErrorPage(String errorMsg) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
        mRecyclerView.setPadding(0, 0, 0, 0);
        super.showErrorPage(errorMsg);
    }
}
