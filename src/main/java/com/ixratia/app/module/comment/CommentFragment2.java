/*
 * Shows the comment list for one subject, identified by an id and a type read from the fragment
 * arguments, and handles taps on it. Two presenters share those arguments: CommentListPresenter,
 * from providePresenter, loads and refreshes the list, while CommentActionPresenter, built in
 * onCreate and attached once the view exists, sends, deletes and likes comments. The fragment is
 * the adapter's click and long-click listener, routes clicks by view id, and gets action results
 * back through the CommentActionView callbacks, which refresh the list and post a
 * COMMENT_NEED_REFRESH event. Unsent text is kept in draft between input dialogs.
 */
package com.ixratia.app.module.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import app.tracking.MediaTracker;

import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.comment.action.CommentActionPresenter;
import com.ixratia.app.module.comment.action.CommentActionView;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.module.news.newsComment.CommentDialogFragment;
import com.ixratia.app.module.news.newsComment.CommentInputDialogFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.widget.LikeView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment2 extends BaseListFragment<CommonItem, CommentListPresenter> implements View.OnClickListener, View.OnLongClickListener,
        CommentActionView {

    protected CommentActionPresenter commentPresenter;
    private LikeView likeView;
    /**
     * Last text the user typed or sent; passed to each input dialog and cleared only after a
     * successful send.
     */
    protected String draft;
    /**
     * Blocks a second like tap until showPraised reports the first one's result.
     */
    private boolean canPraise = true;
    private KRProgressDialog progressDialog;

    /**
     * Packs the subject id and type under key_id and key_type, the keys buildPresenter and
     * providePresenter read back, and launches the container activity hosting this fragment by
     * class name.
     */
    public static void start(Context mContext, String subjectID, String subjectType) {
        Bundle b = new Bundle();
        b.putString("key_id", subjectID);
        b.putString("key_type", subjectType);
        mContext.startActivity(
                ContainerToolbarActivity.newInstance(mContext, mContext.getString(R.string.cmm_title_default),
                        CommentFragment2.class.getName(), b));
    }

    @OnClick(R.id.input_container)
    public void click(View view) {
        if (view.getId() == R.id.input_container) {
            CommentInputDialogFragment.instance(this, "", draft).show(getActivity(), getFragmentManager());
        }
    }

    @Override protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        // The fragment itself is both listeners, so holder clicks end up in onClick and long
        // presses in onLongClick.
        return new CommentAdapter2(context, this, this);
    }

    /**
     * Without arguments both values stay empty strings; with arguments but a missing key,
     * Bundle.getString yields null.
     */
    protected CommentActionPresenter buildPresenter() {
        String subjectID = "";
        String subjectType = "";
        if (getArguments() != null) {
            subjectID = getArguments().getString("key_id");
            subjectType = getArguments().getString("key_type");
        }
        return new CommentActionPresenter(subjectID, subjectType);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription outlives a teardown
        // and recreation of the view.
        EventBus.getDefault().register(this);
        commentPresenter = buildPresenter();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach and detach follow the view's lifetime, onViewCreated to onDestroyView, while the
        // presenter object itself lives from onCreate on.
        commentPresenter.attachView(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (commentPresenter != null) commentPresenter.detachView();
    }

    @Override public void onClick(View view) {
        // Taps arriving too soon after the previous one are dropped before any routing.
        if (AppUtils.isFastDoubleClick()) return;
        if (view.getId() == R.id.send) {
            Object content = view.getTag();
            // The send button carries its text as a String tag; any other tag is ignored but the
            // method still returns.
            if (content instanceof String) {
                draft = content.toString();
                commentPresenter.sendComment(draft, "");
            }
            return;
        }
        if (view.getId() == R.id.input) {
            if (view instanceof EditText) {
                draft = ((EditText) view).getText().toString();
            }
            return;
        }
        if (view.getId() == R.id.sofa) {
            CommentInputDialogFragment.instance(this, "", draft).show(getActivity(), getFragmentManager());
            return;
        }
        if (view.getId() == R.id.report) {
            ToastUtils.showMessage(R.string.comment_report_success);
            return;
        }

        // Views reaching this point must be tagged with a Comment2 or not at all: an untagged view
        // is ignored, while a tag of another type makes the cast throw.
        Object tag = view.getTag();
        if (tag == null) return;
        Comment2 comment = (Comment2) tag;
        switch (view.getId()) {
            case R.id.name:
            case R.id.avatar_container:
            case R.id.tv_name:
                UserHomeActivity.start(getContext(), comment.user_id);
                break;
            case R.id.praise_container:
                // Liking is optimistic: the flag is flipped and the list redrawn before the
                // request, and canPraise stays false until showPraised, which reverts the flip on
                // failure.
                if (!canPraise) return;
                canPraise = false;
                boolean isLike = !comment.isLike();
                comment.setLikeStatus(isLike);
                adapter.notifyDataSetChanged();
                commentPresenter.praise(comment, null, comment.id, isLike);
                if (isLike) {
                    // The +1 animation is anchored on the count view inside the tapped container,
                    // and the LikeView is created once and reused.
                    View countView = view.findViewById(R.id.praise_count);
                    if (likeView == null) likeView = new LikeView(getActivity());
                    likeView.setTextInfo("+1", Color.parseColor("#F95355"), 10);
                    likeView.show(countView);
                }
                break;
            case R.id.container_content_child:
            case R.id.tv_content:
                // A reply opens the detail of its first-level comment, so a child uses
                // first_level_id and a top-level comment its own id.
                CommentDetailFragment.start(context, presenter.subjectId, comment.isChild ? comment.first_level_id : comment.id, presenter.subjectType,
                        false);
                MediaTracker.clickCommentArea(false);
                break;
            case R.id.holder_content:
                // Only the user's own comment gets the action dialog with delete and reply; any
                // other comment opens its detail directly, with the same final flag as the reply
                // action.
                if (comment.isSelf()) {
                    CommentDialogFragment.instance((view1) -> {
                        switch (view1.getId()) {
                            case R.id.delete:
                                // Deleting needs a second confirmation; only the positive button
                                // reaches the presenter.
                                new KrDialog.Builder().content(getString(R.string.dialog_delete)).positiveText(getString(R.string.dialog_action_delete)).build()
                                        .setListener((dialog, which) -> {
                                            if (which == DialogInterface.BUTTON_POSITIVE) commentPresenter.deleteComment(comment);
                                        }).showDialog(getFragmentManager());
                                break;
                            case R.id.reply:
                                CommentDetailFragment.start(context, presenter.subjectId, comment.id, presenter.subjectType, true);
                                MediaTracker.clickCommentArea(true);
                                break;
                            default:
                                break;
                        }
                    }, true).show(getFragmentManager());
                } else {
                    CommentDetailFragment.start(context, presenter.subjectId, comment.id, presenter.subjectType, true);
                    MediaTracker.clickCommentArea(true);
                }
                break;
            case R.id.holder_look_all_comments:
                CommentDetailFragment.start(context, presenter.subjectId, comment.isChild ? comment.first_level_id : comment.id, presenter.subjectType,
                        false);
                break;
            case R.id.report:
                ToastUtils.showMessage(R.string.comment_report_success);
                break;
        }
    }

    @Override public boolean onLongClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Comment2) {
            Comment2 comment = (Comment2) tag;
            // The long press is consumed only for a comment tag, opening a dialog with the comment
            // text and logging the copy action; other views fall through with false.
            CommentDialogFragment.instance(this, comment.content).show(getFragmentManager());
            MediaTracker.clickCommentCopy(comment.id);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(MessageEvent msg) {
    }

    @Override public CommentListPresenter providePresenter() {
        String subjectID = "";
        String subjectType = "";
        if (getArguments() != null) {
            subjectID = getArguments().getString("key_id");
            subjectType = getArguments().getString("key_type");
        }
        // Reads the same keys as buildPresenter, so both presenters work on the same subject.
        return new CommentListPresenter(subjectID, subjectType);
    }

    @Override public int provideLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void showCommentAdded(boolean success, Comment2 comment) {
        if (success) {
            ToastUtils.showMessage(R.string.comment_send_success);
            // The draft is cleared only on success, so a failed send leaves the text for the next
            // input dialog.
            draft = "";
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_NEED_REFRESH, comment));
            presenter.onRefresh();
        }

    }

    @Override
    public void showCommentDeleted(boolean success, Comment2 comment) {
        if (success) {
            presenter.onRefresh();
            // Marked deleted before the event is posted, so subscribers receiving the comment see
            // it as removed.
            comment.deleted = true;
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_NEED_REFRESH, comment));
            presenter.onRefresh();
        }
    }

    /**
     * Data that is not a Comment2 returns early and leaves canPraise false. On failure or a null
     * status, the comment's like state is reverted to what it was before the toggle.
     */
    @Override
    public void showPraised(Object data, boolean success, @Nullable Status status) {
        if (data == null || !(data instanceof Comment2)) return;
        Comment2 comment2 = (Comment2) data;
        if (!success || status == null) {
            // Flipping back restores the pre-tap state only because canPraise blocked any further
            // toggle in between.
            comment2.setLikeStatus(!comment2.isLike());
            adapter.notifyDataSetChanged();
        }
        canPraise = true;
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // One progress dialog is created lazily and reused for every show and dismiss.
        if (progressDialog == null) progressDialog = new KRProgressDialog(context);
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showFollowed(boolean isSuccess, @Nullable Status status) {
    }

    @Override
    public void showFavorite(boolean isSuccess, @Nullable Status status) {

    }

    @Override
    public void setExtraData(Object data) {

    }

    @Override
    public void showCommentCount(String count) {

    }
}
