/*
 * Lists what a user follows, one kind per fragment, and lets the viewer open an entry or toggle
 * following it. providePresenter() reads the user ID and the kind from the arguments into
 * focusType, which then drives the row holder, the dividers, the layout and the API type; until it
 * runs, focusType stays "user". Clicks from every holder arrive in onClick, which dispatches on
 * the view id the holder set. A follow toggle calls the follow or unfollow API, and on success it
 * updates the item's follow_status, redraws the list and posts an UPDATE_PERSONAL_INFO event.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.ixratia.app.entity.AlbumItem;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.FollowUser;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.Tag;
import com.ixratia.app.module.detail.album.AlbumHomeActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FocusListFragment extends BaseLazyListFragment<FocusItem, FocusListPresenter> implements View.OnClickListener {

    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * Starts as "user" and is overwritten in providePresenter; it becomes null if the arguments
     * lack "key_string".
     */
    private String focusType = "user";

    @Override protected BaseRefreshLoadMoreAdapter<FocusItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<FocusItem>(context) {
            // The holder choice ignores viewType and depends only on focusType, so one fragment
            // shows a single row kind; an unknown type yields divider rows.
            @Override protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                if ("user".equals(focusType)) {
                    return new FocusUserHolder(context, parent, FocusListFragment.this);
                } else if ("column".equals(focusType)) {
                    return new FocusColumnHolder(context, parent, FocusListFragment.this);
                } else if ("tag".equals(focusType)) {
                    return new FocusTagHolder(context, parent, FocusListFragment.this);
                } else if ("album".equals(focusType)) {
                    return new FocusAlbumHolder(context, parent, FocusListFragment.this);
                }
                return new DividerHolder(context, parent);
            }
        };
    }

    @Override protected void initView() {
        // Column lists get no divider, and the null check keeps repeated initView calls from
        // stacking a second decoration.
        if (("tag".equals(focusType) || "user".equals(focusType) || "album".equals(focusType)) &&
                itemDecoration == null) {
            itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .size(2)
                    .color(ResourceUtils.getColor(R.color.divider_app_light))
                    .margin(ResourceUtils.dp(15), ResourceUtils.dp(15)).showLastDivider(false)
                    .build();
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }


    @Override public void onClick(View v) {
        // Fast repeat taps are dropped before any navigation or request happens.
        if (AppUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.holder_focus_album) {
            AlbumItem album = (AlbumItem) v.getTag();
            AlbumHomeActivity.start(context, album.id,"subscribe");
            return;
        } else if (id == R.id.holder_focus_column) {
            FocusItem item = (FocusItem) v.getTag();
            // A secondary tag opens by its slug and a column by its id; follow_type is passed as
            // well to choose the detail screen.
            String postID = item.follow_type.equals("secondary_tag") ? item.secondary_tag.slug : item.column.id;
            ContentUtils.startEntityDetail(getContext(), item.follow_type, postID, null);
            return;
        } else if (id == R.id.holder_focus_tag) {
            // Tag and user rows carry their entity as the tag rather than the FocusItem.
            Tag tag = (Tag) v.getTag();
            TagHomeActivity.start(context, String.valueOf(tag.id));
            return;
        } else if (id== R.id.holder_focus_user){
            FollowUser user=(FollowUser)v.getTag();
            UserHomeActivity.start(context,user.id);
            return;
        }else if (id == R.id.tv_focus) {
            // If goLogin returns true, the toggle stops here and no request is sent.
            if (UserManager.getInstance().goLogin(context)) {
                return;
            }
            final FocusItem item = (FocusItem) v.getTag();
            boolean activated = item.follow_status;
            String categoryContent = "";
            String postID = item.id;
            String userName = item.follow_user == null ? "" : item.follow_user.name;
            boolean isAuthor = item.isAuthor();
            // postID and the tracking category depend on focusType: a "tag" list with tag id 7
            // sends "7" as "tag", while a user list sends follow_user.id as "writer" or "user".
            if ("user".equals(focusType)) {
                categoryContent = isAuthor ? "writer" : "user";
                postID = item.follow_user.id;
            } else if ("column".equals(focusType)) {
                postID = item.follow_type.equals("secondary_tag") ? item.secondary_tag.id : item.column.id;
                categoryContent = "column";
            } else if ("tag".equals(focusType)) {
                postID = String.valueOf(item.tag.id);
                categoryContent = "tag";
            } else if ("album".equals(focusType)) {
                postID = String.valueOf(item.album.id);
                categoryContent = "album";
            }
            // !activated is the state the tap asks for, and it is logged before the request result
            // is known.
            MediaTracker.trackMediaFollow("subscription", categoryContent, postID, !activated);
            String type = focusType;
            // The API type follows focusType unless the item is a secondary tag, which overrides
            // it.
            if (item.follow_type.equals("secondary_tag")) type = "secondary_tag";
            // Both requests are bound until FragmentEvent.DESTROY, so callbacks stop once the
            // fragment is destroyed; the list changes only on a successful response.
            if (activated) {
                //发起取关的请求
                ApiManager.newsApi().unfollow(type, postID)
                        .map(ResponseUtils.extractResponse())
                        .compose(this.<Status>bindUntilEvent(FragmentEvent.DESTROY))
                        .compose(RxSchedulers.<Status>switchSchedulers())
                        .subscribe(new LoadingSubscriber<Status>(this) {
                            @Override
                            protected void handleOnNext(Status status) {
                                // The item is changed in place and the whole list is redrawn, so
                                // its holder picks up the new button text.
                                item.follow_status = false;
                                ToastUtils.showMessage(R.string.follow_cancel);
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                            }
                        });
            } else {
                //发起关注的请求
                MediaTracker.clickContentFollow(categoryContent, postID, "subscription");
                // userName is copied into a final local so the inner callback can use it.
                final String finalUserName = userName;
                ApiManager.newsApi().follow(type, postID)
                        .map(ResponseUtils.extractResponse())
                        .compose(this.<Status>bindUntilEvent(FragmentEvent.DESTROY))
                        .compose(RxSchedulers.<Status>switchSchedulers())
                        .subscribe(new LoadingSubscriber<Status>(this) {
                            @Override
                            protected void handleOnNext(Status status) {
                                item.follow_status = true;
                                // Followed authors get the guide dialog with their name and the
                                // status id from the response; everything else gets the plain
                                // dialog.
                                if ("user".equals(focusType) && isAuthor) {
                                    FollowGuideDialog.showDialog(getActivity(), finalUserName, status.id);
                                } else {
                                    FollowGuideDialog.showDialog(getActivity());
                                }
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_PERSONAL_INFO));
                            }
                        });
            }

        }
    }


    @Override public void onDestroyView() {
        // mPtr is reset before the base class tears down the view.
        mPtr.notifyReset();
        super.onDestroyView();
    }

    /**
     * Column lists switch to a two-column grid and set the adapter list directly, bypassing the
     * base handling and isRefresh; the other kinds use the base behaviour.
     */
    @Override public void showContent(List<FocusItem> data, boolean isRefresh) {
        if ("column".equals(focusType)) {
            //频道gridView布局
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            mRecyclerView.setPadding(ResourceUtils .dp(20), 0, ResourceUtils .dp(5), ResourceUtils .dp(20));
            ((BaseRefreshLoadMoreAdapter) mRecyclerView.getAdapter()).setList(data);
            ((BaseRefreshLoadMoreAdapter) mRecyclerView.getAdapter()).getFooterHolder().bind(3);
        } else {
            super.showContent(data, isRefresh);
        }
    }

    @Override
    public void showEmptyPage(String message) {
        // Undoes the column count and padding that showContent set, so the empty page is laid out
        // without the grid.
        if ("column".equals(focusType)) {
            //频道gridView布局
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
        super.showEmptyPage(!TextUtils.isEmpty(presenter.focusType) && presenter.focusType.equals(UserManager.getInstance().getCurrentID()) ?
                ResourceUtils.getString(R.string.your_attention_your_eyesight) : ResourceUtils.getString(R.string.so_lazy_not_focus));
    }

    /**
     * This is where focusType is set from the arguments; the user ID stays empty only when there
     * are no arguments at all.
     */
    @Override public FocusListPresenter providePresenter() {
        Bundle bundle = getArguments();
        String focusUserId = "";
        if (bundle != null) {
            focusUserId = bundle.getString(FocusActivity.KEY_USER_ID);
            focusType = bundle.getString("key_string");
        }
        return new FocusListPresenter(focusUserId, focusType);
    }
}
