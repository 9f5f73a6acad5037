/*
 * Shows a tag's page, a header with the tag's details and a follow button above a list of its
 * articles. TagHomePresenter is built from the tag id in the intent. Its start() loads the header
 * into setHeaderView, and that in turn calls onRefresh to load the first list page, so the list
 * waits for the header. A follow tap needs login, flips the header at once and asks the presenter
 * to send the request. A failed result comes back through updateStatusView and flips the header
 * back. EventBus events reload the follow state after login and the follow count after a personal
 * info update.
 */
package com.ixratia.app.module.detail.tag;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.entity.Status;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagHomeActivity extends BaseListWithHeaderActivity<CommonItem, TagHomePresenter> {
    /**
     * The intent key for the tag id, written by start and read back in providePresenter.
     */
    private static final String EXTRA_TAG_ID = "extra_tag_id";

    /**
     * With needToast true this is a user tap: it sends the request and shows the guide dialog or
     * the cancel toast, and it tracks only follows. With false it only flips the header, which is
     * how a failed request is undone.
     */
    private void toggleFollow(boolean needToast) {
        // Before the header has loaded there is no follow state to flip, so taps are ignored.
        if (header == null) {
            return;
        }
        boolean newStatus = !header.isFollow();
        if (needToast) {
            if (newStatus) {
                MediaTracker.clickContentFollow("tag", presenter.getTagId(), "tag");
            }
            presenter.follow(newStatus);
            if (newStatus) {
                FollowGuideDialog.showDialog(this);
            } else {
                ToastUtils.showMessage(R.string.follow_cancel);
            }
        }
        header.updateFollowStatus(newStatus);
    }

    public static void start(Context context, String tagId) {
        Intent intent = new Intent(context, TagHomeActivity.class);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Draws 2-wide light dividers inset 15 dp on each side, with none after the last row.
        RecyclerView.ItemDecoration decoration =
                new HorizontalDividerItemDecoration.Builder(this).size(2).color(ResourceUtils.getColor(R.color.divider_app_light))
                        .margin(ResourceUtils.dp(15), ResourceUtils.dp(15)).showLastDivider(false).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new NewsRecommendAdapter(this, this, null);
    }

    @Override
    public void onClick(View v) {
        // A second tap inside the fast-click window is dropped, so one tap cannot send two follow
        // requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_action:
            case R.id.action:
                // When goLogin returns true the follow is not toggled; after a successful login
                // the login event reloads the follow state instead.
                if (UserManager.getInstance().goLogin(this)) {
                    return;
                }
                toggleFollow(true);
                break;
            case R.id.layout_error:
                // The error layout retries by loading the header again, and that then reloads the
                // list.
                presenter.start();
                break;
            default:
                // List rows carry their RecommendData as the view tag, and a row without one or
                // with an empty entity_type does nothing.
                String type = null;
                String id = null;
                String title = "";
                if (v.getTag() instanceof RecommendData) {
                    RecommendData recommendData = (RecommendData) v.getTag();
                    if (recommendData != null) {
                        type = recommendData.entity_type;
                        id = recommendData.entity_id;
                        title = recommendData.title;
                    }
                }
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                // Marks the title as read on screen and in the store before leaving, so the row
                // looks read on return.
                if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                    ((ReadableHolder) v.getTag(R.id.holder_title_read)).setTextViewRead();
                    ReadStatusStore.saveReadArticle(id);
                }
                // presenter.tagName is set only when the header load succeeds, so it is null in
                // the tracking data until then.
                UrlRouter.jumpTo(this, type, id, "", ForSensor.create("article", "tag", presenter.tagName, title));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event codes are ignored.
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                presenter.followStatus();
                break;
            case MessageEventCode.UPDATE_PERSONAL_INFO:
                presenter.loadHeader();
                break;
        }
    }

    @Override
    public void setExtraView(String extraView) {
        // The presenter passes the list's total item count here as text after each refresh.
        if (header != null) {
            header.updateContentView(extraView);
        }
    }

    @Override
    public void setHeaderView(HeaderData headerData) {
        // Triggering the list refresh here ties the first page load to a successful header load.
        super.setHeaderView(headerData);
        presenter.onRefresh();
    }

    @Override
    public void updateHeaderView(HeaderData headerData) {
        if (header != null) {
            header.updateHeaderData(headerData);
        }
    }

    @Override
    public void updateStatusView(boolean isSuccess, int type, @Nullable Status status) {
        // Only type 2 is handled. Success applies the server's follow state; failure flips the
        // header back without a new request or toast.
        if (type == PostInteraction.ACTION_FOLLOW) {
            if (isSuccess) {
                // A success without a status, or before the header exists, changes nothing.
                if (status != null && header != null) {
                    header.updateActionView(false, status.status);
                }
            } else {
                toggleFollow(false);
            }
        }
    }

    @Override
    public TagHomePresenter providePresenter() {
        Intent intent = getIntent();
        // With no intent the tag id is ""; with an intent but no extra, getStringExtra returns
        // null.
        String tagId = intent != null ? intent.getStringExtra(EXTRA_TAG_ID) : "";
        return new TagHomePresenter(tagId);
    }
}
