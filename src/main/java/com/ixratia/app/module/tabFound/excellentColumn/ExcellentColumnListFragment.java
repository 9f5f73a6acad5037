/*
 * Shows the column list in a two-column grid and lets the user open a column, or follow and
 * unfollow it, from its card. ExcellentPresenter supplies the items, and ExcellentColumnHolder
 * cards send both kinds of tap here through one click listener, told apart by view id. A finished
 * follow request updates the item, updates the holder's label if it still shows that item, and
 * posts UPDATE_PERSONAL_INFO. The fragment listens on EventBus from initView to onDestroyView and
 * reloads after a login. Empty and error pages switch the grid to one full-width column.
 */
package com.ixratia.app.module.tabFound.excellentColumn;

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
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.detail.column.AudioHomeActivity;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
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

public class ExcellentColumnListFragment extends BaseLazyListFragment<DataFoundItem, ExcellentPresenter> implements View.OnClickListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<DataFoundItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<DataFoundItem>(context) {
            @Override
            protected BaseViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
                return new ExcellentColumnHolder(context, parent, ExcellentColumnListFragment.this);
            }

            @Override
            protected int getContentItemCount() {
                // Null or empty items count as zero content rows.
                return CollectionUtils.isEmpty(items) ? 0 : items.size();
            }

            // every column uses the same holder type
            @Override
            protected int getContentItemViewType(int position) {
                return 0;
            }
        };
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView; without it the bus would keep delivering
        // events to this fragment after its view is gone.
        EventBus.getDefault().register(this);
        // Detaches scrollListener from this list; ExcellentPresenter fetches every column in one
        // request and keeps no paging state.
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public ExcellentPresenter providePresenter() {
        return new ExcellentPresenter();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Card tap: audio columns open AudioHomeActivity, all others open ColumnHomeActivity,
            // and then the click is tracked by title.
            case R.id.holder_choosen_column: {
                Object tag = v.getTag();
                if (tag instanceof DataFoundItem) {
                    DataFoundItem item = (DataFoundItem) tag;
                    if (item.isAudio()) {
                        AudioHomeActivity.start(getContext(), item.id);
                    } else {
                        ColumnHomeActivity.start(getContext(), item.id);
                    }
                    MediaTracker.clickDiscoverHotColumn(item.title);
                }
                break;
            }
            case R.id.tv_focus: {
                // Following needs a signed-in user, so a guest is sent to login and nothing else
                // happens.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin(context);
                    return;
                }
                // The follow label carries its holder as its tag, which ExcellentColumnHolder.bind
                // sets.
                final ExcellentColumnHolder holder = (ExcellentColumnHolder) v.getTag();
                if (holder == null) return;
                final DataFoundItem item = holder.item;
                if (item == null) return;
                // The current state picks the action: true sends unfollow, false sends follow.
                boolean isFocused = item.follow_status;
                final String itemId = item.id;
                MediaTracker.trackMediaFollow("hotcolumn", "column", itemId, isFocused);

                if (isFocused) {
                    // The response is unwrapped to its Status, ends when the fragment reaches
                    // DESTROY, and passes through the RxSchedulers switch before handleOnNext
                    // runs.
                    ApiManager.newsApi()
                            .unfollow("column", itemId)
                            .map(ResponseUtils.<Status>extractResponse())
                            .compose(this.<Status>bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxSchedulers.<Status>switchSchedulers())
                            .subscribe(new LoadingSubscriber<Status>(this) {
                                @Override
                                protected void handleOnNext(Status data) {
                                    ToastUtils.showMessage(R.string.follow_cancel);
                                    // The item is updated even if its holder has been recycled, so
                                    // the next bind shows the new state.
                                    item.follow_status = false;
                                    // Relabel only if the holder still shows this item; a recycled
                                    // holder may now belong to another column.
                                    if (holder.item == item) holder.setFocusOrNot(false);
                                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                }
                            });
                } else {
                    MediaTracker.clickContentFollow("column", itemId, "hotcolumn");
                    ApiManager.newsApi()
                            .follow("column", itemId)
                            .map(ResponseUtils.<Status>extractResponse())
                            .compose(this.<Status>bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxSchedulers.<Status>switchSchedulers())
                            .subscribe(new LoadingSubscriber<Status>(this) {
                                @Override
                                protected void handleOnNext(Status data) {
                                    // A successful follow shows the follow guide dialog rather
                                    // than a toast.
                                    FollowGuideDialog.showDialog(ExcellentColumnListFragment.this.getActivity());
                                    item.follow_status = true;
                                    if (holder.item == item) holder.setFocusOrNot(true);
                                    // Tells other listeners to refresh personal info, since the
                                    // user's follows have changed.
                                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                                }
                            });
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                // Reload so that follow states are fetched for the newly logged-in user.
                tabTriggerRefresh();
                break;
        }
    }

    @Override
    public void showContent(List<DataFoundItem> data, boolean hasMore) {
        // Content uses a two-column grid with 20dp left padding, 5dp right and 20dp bottom; the
        // layout is set before super shows the items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setPadding(ResourceUtils.dp(20), 0, ResourceUtils.dp(5), ResourceUtils.dp(20));
        super.showContent(data, hasMore);
    }

    @Override
    public void showEmptyPage(String hintMessage) {
        // Empty and error pages use a single full-width column with no padding, so the hint fills
        // the list area.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        mRecyclerView.setPadding(0, 0, 0, 0);
        super.showEmptyPage(hintMessage);
    }

    @Override
    public void showErrorPage(String hintMessage) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        mRecyclerView.setPadding(0, 0, 0, 0);
        super.showErrorPage(hintMessage);
    }
}
