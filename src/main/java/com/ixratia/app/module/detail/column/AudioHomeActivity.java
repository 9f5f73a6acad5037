/*
 * Shows an audio column: the column id comes from the start intent and builds AudioHomePresenter.
 * When the header is set the activity shows it and then asks the presenter for the first page of
 * episodes. One click handler serves retry, follow, back, play-all, the order toggle and tapped
 * episodes, which carry their Audio as the view tag. Follow changes the header at once and flips
 * it back if the request fails.
 */
package com.ixratia.app.module.detail.column;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;

/**
 * Home of an audio column: the column header, a play-all and order row, then its episodes. A tap
 * on an episode plays the loaded list from that episode.
 */
public class AudioHomeActivity extends BaseListWithHeaderActivity<CommonItem, AudioHomePresenter> {

    private static final String EXTRA_COLUMN_ID_KEY = "extra_column_id";
    /**
     * Starts descending; each tap on the order button flips it and sends the new value to the
     * presenter.
     */
    private boolean descending = true;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AudioHomeActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new AudioHomeAdapter(this, this);
    }

    @Override
    public void onClick(View view) {
        // Taps that AppUtils.isFastDoubleClick flags are ignored for every case, episodes
        // included.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_error:
                presenter.start();
                break;
            case R.id.action:
            case R.id.toolbar_action:
                // When goLogin returns true the click ends and the follow state is left untouched.
                if (UserManager.getInstance().goLogin(this)) return;
                toggleFollow(true);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.play:
                // null passes no starting episode, unlike a tapped episode, which passes its
                // Audio.
                presenter.play(null);
                break;
            case R.id.order:
                // The flip comes first, so label and presenter get the new value: from descending,
                // a tap shows audio_order_asc and sends false.
                descending = !descending;
                ((TextView) view).setText(descending ? R.string.audio_order_desc : R.string.audio_order_asc);
                presenter.setDesc(descending);
                break;
            default:
                // Any other view counts as an episode only when its tag is an Audio; other views
                // do nothing.
                if (view.getTag() instanceof Audio) {
                    presenter.play((Audio) view.getTag());
                }
                break;
        }
    }

    @Override
    public void setExtraView(String content) {
        if (header != null) header.updateContentView(content);
    }

    @Override
    public void setHeaderView(HeaderData headerData) {
        super.setHeaderView(headerData);
        // The first page of episodes is requested here, once the header is in place.
        presenter.onRefresh();
    }

    @Override
    public void updateHeaderView(HeaderData headerData) {
        if (header != null) header.updateHeaderData(headerData);
    }

    @Override
    public void updateStatusView(boolean success, int type, @Nullable Status data) {
        if (type == PostInteraction.ACTION_FOLLOW) {
            if (success) {
                // On success the header takes the returned status; with null data it keeps the
                // state already shown.
                if (data != null && header != null) header.updateActionView(false, data.status);
            } else {
                // Failure flips the header back without a new request, undoing the earlier change.
                toggleFollow(false);
            }
        }
    }

    /** Flips the header's follow state; with update it also sends the request. */
    private void toggleFollow(boolean update) {
        // Without a header there is no state to flip, and no request is sent.
        if (header == null) return;
        // The request always asks for the opposite of what the header shows now.
        boolean newState = !header.isFollow();
        if (update) {
            presenter.follow(newState);
            if (newState) {
                FollowGuideDialog.showDialog(this);
            } else {
                ToastUtils.showMessage(R.string.follow_cancel);
            }
        }
        // Runs in both modes; with update false this is the only effect.
        header.updateFollowStatus(newState);
    }

    @Override
    public AudioHomePresenter providePresenter() {
        // The id is read from the extra that start writes; it is passed on as is.
        return new AudioHomePresenter(getIntent().getStringExtra(EXTRA_COLUMN_ID_KEY));
    }
}
