/*
 * Binds KRAudioActivity's views from an inflated layout into the activity's fields and routes
 * clicks on eleven views to the activity's single onClick(View). The constructor looks up each id
 * with ButterKnife's Utils, which raise an error naming the field when an id is missing or the
 * view has the wrong type. It then attaches a DebouncingOnClickListener that forwards to
 * target.onClick. This object keeps a reference to each clickable view so unbind can detach the
 * listeners and null both those references and the activity fields. Because unbind clears the same
 * view fields it dereferences, it can run only once per binding.
 */
package com.ixratia.app.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.player.view.KRAudioPlayerView;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class KRAudioActivity_ViewBinding<T extends KRAudioActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These references exist so unbind can remove the click listeners. comment_detail and
     * play_list have no activity field, so their fields here are the only references to them.
     */
    private View viewBack;
    private View viewMenu;
    private View viewDownload;
    private View viewCollect;
    private View viewShare;
    private View viewColumnName;
    private View viewTime;
    private View viewFollow;
    private View viewColumnCover;
    private View viewCommentDetail;
    private View viewPlayList;

    @UiThread
    public KRAudioActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The description string appears only in the error raised when the id is absent from the
        // layout; the class argument makes the lookup check the view's type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.c_title, "field 'mTitleView'", TextView.class);
        View view;
        // findRequiredView fetches the view, then castView checks that it is an ImageView before
        // assigning it to the field.
        view = Utils.findRequiredView(source, R.id.c_back, "field 'mBackView' and method 'onClick'");
        target.mBackView = Utils.castView(view, R.id.c_back, "field 'mBackView'", ImageView.class);
        viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, and the View passed in is the one that
                // was clicked.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_menu, "field 'mMenuView' and method 'onClick'");
        target.mMenuView = Utils.castView(view, R.id.c_menu, "field 'mMenuView'", TextView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Download, collect and share are plain View fields, so no cast is needed, and the field
        // itself is stored for unbinding.
        target.mDownloadView = Utils.findRequiredView(source, R.id.download, "field 'mDownloadView' and method 'onClick'");
        viewDownload = target.mDownloadView;
        target.mDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are only looked up and stored; unbind just nulls them.
        target.mCommentIconView = Utils.findRequiredView(source, R.id.comment_icon, "field 'mCommentIconView'");
        target.mCommentCountView = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountView'", TextView.class);
        target.mCollectView = Utils.findRequiredView(source, R.id.collect, "field 'mCollectView' and method 'onClick'");
        viewCollect = target.mCollectView;
        target.mCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShareView = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
        viewShare = target.mShareView;
        target.mShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.column_name, "field 'mColumnNameView' and method 'onClick'");
        target.mColumnNameView = Utils.castView(view, R.id.column_name, "field 'mColumnNameView'", TextView.class);
        viewColumnName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'mTimeView' and method 'onClick'");
        target.mTimeView = Utils.castView(view, R.id.time, "field 'mTimeView'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow, "field 'mFollowView' and method 'onClick'");
        target.mFollowView = Utils.castView(view, R.id.follow, "field 'mFollowView'", TextView.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
        target.mAudioTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mAudioTitleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.column_cover, "field 'mColumnCoverView' and method 'onClick'");
        target.mColumnCoverView = Utils.castView(view, R.id.column_cover, "field 'mColumnCoverView'", ImageView.class);
        viewColumnCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", KRAudioPlayerView.class);
        // comment_detail and play_list get a click handler but no field on the activity.
        view = Utils.findRequiredView(source, R.id.comment_detail, "method 'onClick'");
        viewCommentDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_list, "method 'onClick'");
        viewPlayList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the activity fields below can still be cleared
        // after the base class has done its own unbinding.
        T target = this.target;

        super.unbind();

        target.mTitleView = null;
        target.mBackView = null;
        target.mMenuView = null;
        target.mDownloadView = null;
        target.mCommentIconView = null;
        target.mCommentCountView = null;
        target.mCollectView = null;
        target.mShareView = null;
        target.mColumnNameView = null;
        target.mTimeView = null;
        target.mFollowView = null;
        target.mCoverView = null;
        target.mAudioTitleView = null;
        target.mColumnCoverView = null;
        target.mRootView = null;
        target.mPlayerView = null;
        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so this stops the views from holding the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewColumnName.setOnClickListener(null);
        viewColumnName = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewColumnCover.setOnClickListener(null);
        viewColumnCover = null;
        viewCommentDetail.setOnClickListener(null);
        viewCommentDetail = null;
        viewPlayList.setOnClickListener(null);
        viewPlayList = null;
    }
}
