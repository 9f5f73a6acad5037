/*
 * Shows a column's home screen: a header with follow and share controls above a list of
 * recommended articles. The column id arrives as an intent extra, is read in providePresenter and
 * is handed to ColumnHomePresenter. That presenter drives loading and reports back through
 * setHeaderView, setExtraView, updateHeaderView and updateStatusView. Once the header is set,
 * setHeaderView starts the list refresh and wires sharing. A follow change shows in the header at
 * once and is reverted if the reply reports failure, and login and profile events from the event
 * bus trigger a follow-status check or a header reload.
 */
package com.ixratia.app.module.detail.column;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.login.entity.Status;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColumnHomeActivity extends BaseListWithHeaderActivity<CommonItem, ColumnHomePresenter> {

    private static final String EXTRA_COLUMN_ID_KEY = "extra_column_id";
    private String columnId;

    /**
     * The id goes under the same extra key that providePresenter reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ColumnHomeActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID_KEY, id);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Adds a 2-pixel light divider, inset 15dp on both sides, with none after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(
                2)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false)
                .build());
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new NewsRecommendAdapter(this, this, null);
    }

    @Override
    public void onClick(View view) {
        // Repeated quick taps are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_error:
                presenter.start();
                break;
            case R.id.action:
            case R.id.toolbar_action:
                // When goLogin returns true, the follow toggle is skipped for this tap.
                if (UserManager.getInstance().goLogin(this)) return;
                toggleFollow(true);
                break;
            case R.id.back:
                finish();
                break;
            default:
                String routeName = null;
                String routeId = null;
                String title = "";
                if (view.getTag() instanceof RecommendData) {
                    RecommendData recommendData = (RecommendData) view.getTag();
                    if (recommendData != null) {
                        routeName = recommendData.entity_type;
                        routeId = recommendData.entity_id;
                        title = recommendData.title;
                    }
                }
                // Article rows carry a RecommendData tag; any other view, or one whose entity type
                // is empty, leads nowhere.
                if (TextUtils.isEmpty(routeName)) break;
                // The title is marked read and its id saved before navigating, so the row looks
                // read at once and the id is stored for later lookups.
                if (view.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                    ((ReadableHolder) view.getTag(R.id.holder_title_read)).setTextViewRead();

                    ReadStatusStore.saveReadArticle(routeId);
                }
                UrlRouter.jumpTo(this, routeName, routeId, "", ForSensor.create("article", "column", presenter.columnName, title));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int eventCode = event.MessageEventCode;
        // Logging in can change whether the user follows this column, so the follow state is asked
        // for again.
        if (eventCode == MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL) {
            presenter.followStatus();
        } else if (eventCode == MessageEventCode.UPDATE_PERSONAL_INFO) {
            presenter.refreshHeader();
        }
    }

    @Override
    public void setExtraView(String hotNumStr) {
        if (header != null) header.updateContentView(hotNumStr);
    }

    @Override
    public void setHeaderView(final HeaderData headerData) {
        super.setHeaderView(headerData);
        // The list's first load starts here, only after the header has been set.
        presenter.onRefresh();
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share entity is built at tap time from the header data captured here and the
                // column id taken from the intent.
                final ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().from(ShareHelper.FROM_SUBSCRIBED_COLUMN)
                        .args(columnId)
                        .title(headerData.getName())
                        .description(headerData.getIntro())
                        .url("https://m.column-reader.example/Colunms/" + columnId)
                        .build();
                ShareHandlerActivity.start(ColumnHomeActivity.this, shareEntity);
            }
        });
    }

    @Override
    public void updateHeaderView(HeaderData headerData) {
        if (header != null) header.updateHeaderData(headerData);
    }

    @Override
    public void updateStatusView(boolean success, int type, @Nullable Status data) {
        // Only type 2 is handled. A failure calls toggleFollow(false), flipping the header back
        // to undo the change shown before the reply.
        if (type == PostInteraction.ACTION_FOLLOW) {
            if (success) {
                if (data != null && header != null) header.updateActionView(false, data.status);
            } else {
                toggleFollow(false);
            }
        }
    }

    private void toggleFollow(boolean update) {
        if (header == null) return;
        // The new state is the opposite of what the header shows. For example, if the header shows
        // not following, newState is true: the request is sent, the guide dialog appears and the
        // header switches to following.
        boolean newState = !header.isFollow();
        // With update false, as after a failed request, nothing is sent and the header is just
        // flipped back.
        if (update) {
            if (newState)
                MediaTracker.clickContentFollow("column", presenter.getColumnId(), "column");

            presenter.follow(newState);

            if (newState) {
                FollowGuideDialog.showDialog(this);
            } else {
                ToastUtils.showMessage(R.string.follow_cancel);
            }

        }
        header.updateFollowStatus(newState);
    }

    @Override
    public ColumnHomePresenter providePresenter() {
        // Stays an empty string when there is no intent; an intent without the extra gives null
        // from getStringExtra.
        columnId = "";
        Intent intent = getIntent();
        if (intent != null) {
            columnId = intent.getStringExtra(EXTRA_COLUMN_ID_KEY);
        }
        return new ColumnHomePresenter(columnId);
    }
}
